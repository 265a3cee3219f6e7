/*
 * One colour family for the theme picker: a flag colour resource, a name, a description and the
 * themes in the family. It is filled through setters and read by ThemeGroupAdapter.
 */
package com.obrovan.test;

import java.util.List;

/** A colour family of the full theme picker: its flag colour, name, description and themes. */
public class ThemeGroup {
    /**
     * A colour resource id. ThemeGroupAdapter resolves it with ContextCompat.getColor, so it must
     * name a colour resource rather than hold a colour value.
     */
    private int flagColorResId;
    private String mainColorName;
    private String colorDescribe;
    /**
     * Handed as-is to the nested ThemeAdapter of the family's row as that adapter's data.
     */
    private List<KeyboardUtils.ThemeColor> themeList;

    public int getFlagColorResId() {
        return flagColorResId;
    }

    public void setFlagColorResId(int flagColorResId) {
        this.flagColorResId = flagColorResId;
    }

    public String getMainColorName() {
        return mainColorName;
    }

    public void setMainColorName(String mainColorName) {
        this.mainColorName = mainColorName;
    }

    public String getColorDescribe() {
        return colorDescribe;
    }

    public void setColorDescribe(String colorDescribe) {
        this.colorDescribe = colorDescribe;
    }

    public List<KeyboardUtils.ThemeColor> getThemeList() {
        return themeList;
    }

    public void setThemeList(List<KeyboardUtils.ThemeColor> themeList) {
        this.themeList = themeList;
    }
}
