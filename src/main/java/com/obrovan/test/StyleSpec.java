/*
 * Chart data source that also supplies background, count bounds, corner radius and whether items
 * are clickable.
 */
package com.obrovan.test;

import android.graphics.drawable.Drawable;

public interface StyleSpec<T extends SelectionDetail> extends ChartDataSource2<T> {
    Drawable getBackgroundDrawable();

    int getMinCount();

    int getMaxCount();

    float getCornerRadius();

    boolean isClickable();
}
