/*
 * Describes one currency entry for a picker: cur, code, name and icon are plain string fields, and
 * drawable is attached in memory by the caller. Through PickerItem the picker shows name as its
 * text and drawable as its image. Nothing is validated or derived, so each getter returns whatever
 * was last set, or null.
 */
package com.obrovan.test;

import android.graphics.drawable.Drawable;

public class CurrencyItem implements PickerItem {
    private String cur;

    private String code;

    private String name;

    private String icon;


    private transient Drawable drawable;   // set by the app, not sent (Gson cannot read a Drawable)

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getCur() {
        return cur;
    }

    public String getIcon() {
        return icon;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCur(String cur) {
        this.cur = cur;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    /**
     * Returns the field as an Object, so this is null until setDrawable has been called.
     */
    @Override
    public Object getPickerDrawable() {
        return drawable;
    }
}
