/*
 * A plain mutable bean with a getter and a setter for each field; nothing is checked, so the ints
 * start at 0 and big at false until they are set.
 */
package com.obrovan.test;

/**
 * One entry of the personal centre's menu: its id (the case in the screen's tap switch), icon,
 * title, tag icon, large-cell flag and badge count.
 */
public class MenuItem {
    private int menuId;
    private int imgResId;
    private int textResId;
    private int tagImgResId;
    private boolean big;
    /**
     * Badge count shown on the cell; a plain int with no lower bound, so any clamping is left to
     * the code that reads it.
     */
    private int num;

    public int getMenuId() {
        return menuId;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public int getImgResId() {
        return imgResId;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public int getTextResId() {
        return textResId;
    }

    public void setTextResId(int textResId) {
        this.textResId = textResId;
    }

    public int getTagImgResId() {
        return tagImgResId;
    }

    public void setTagImgResId(int tagImgResId) {
        this.tagImgResId = tagImgResId;
    }

    public boolean isBig() {
        return big;
    }

    public void setBig(boolean big) {
        this.big = big;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
