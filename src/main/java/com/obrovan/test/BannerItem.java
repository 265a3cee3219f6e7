/*
 * Immutable: the resource id is set at construction and only read afterwards.
 */
package com.obrovan.test;

/** One banner page of BannerAdapter: the picture it shows. */
public class BannerItem {
    private final int bgResId;

    public BannerItem(int bgResId) {
        this.bgResId = bgResId;
    }

    public int getBgResId() {
        return bgResId;
    }
}
