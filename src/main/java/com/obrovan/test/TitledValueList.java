/*
 * A plain mutable bean: a title, an int background colour for that title, and a list of values.
 * Until set, the title and list stay null and the colour stays 0.
 */
package com.obrovan.test;

import java.util.List;

/**
 * A titled row of values with the title's background colour.
 */
public class TitledValueList {
    private String title;
    private int titleBgColor;
    private List<String> valueList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleBgColor() {
        return titleBgColor;
    }

    public void setTitleBgColor(int titleBgColor) {
        this.titleBgColor = titleBgColor;
    }

    public List<String> getValueList() {
        return valueList;
    }

    /**
     * The caller's list is stored itself, not copied, so later changes to it show through
     * getValueList.
     */
    public void setValueList(List<String> valueList) {
        this.valueList = valueList;
    }
}
