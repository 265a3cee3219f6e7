/*
 * Pairs an int resource id with a selected flag for a list item; both are plain fields that
 * default to 0 and false.
 */
package com.obrovan.test;

public class SelectableResource {
    private int    resId;
    private boolean selected;

    public int getResId()
    {
        return resId;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setResId(int resId)
    {
        this.resId = resId;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }
}
