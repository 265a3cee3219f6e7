/*
 * A mutable pair of a string and an int color id; until the setters run, str is null and
 * textColorId is 0.
 */
package com.obrovan.test;

/**
 * One piece of text and its color resource, joined by {@link SpanUtils#build}.
 */
public class ColorTextItem {
    private String str;
    private int textColorId;

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public int getTextColorId() {
        return textColorId;
    }

    public void setTextColorId(int textColorId) {
        this.textColorId = textColorId;
    }
}
