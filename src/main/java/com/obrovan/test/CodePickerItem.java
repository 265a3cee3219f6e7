/*
 * Adapts one code string to PickerItem: the code doubles as the picker's display text, and
 * getPickerDrawable supplies no drawable.
 */
package com.obrovan.test;

public class CodePickerItem implements PickerItem {
    private String code;

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getPickerViewText() {
        return this.code;
    }

    @Override
    public Object getPickerDrawable() {
        return null;
    }
}
