/*
 * Each field is a dimension resource id. Resources.getDimensionPixelSize or getDimension turns it
 * into pixels for the screen's density. Names that differ only in spelling, such as divider_size
 * and dividerSize, are distinct resources, not aliases, so changing one value leaves the other
 * alone.
 */
package com.alpha.common;

import com.alpha.tg050201.R;

/** Resource ids under the names their callers use (plain R constants). */
public final class DimenRes2 {
    /**
     * The fourteen lettered names from dimenLowerU through dimenUpperH each map to the resource of
     * exactly that name.
     */
    public static final int dimenLowerU = R.dimen.dimenLowerU;
    public static final int dimenLowerV = R.dimen.dimenLowerV;
    public static final int dimenLowerW = R.dimen.dimenLowerW;
    public static final int dimenLowerX = R.dimen.dimenLowerX;
    public static final int dimenLowerY = R.dimen.dimenLowerY;
    public static final int dimenLowerZ = R.dimen.dimenLowerZ;
    public static final int dimenUpperA = R.dimen.dimenUpperA;
    public static final int dimenUpperB = R.dimen.dimenUpperB;
    public static final int dimenUpperC = R.dimen.dimenUpperC;
    public static final int dimenUpperD = R.dimen.dimenUpperD;
    public static final int dimenUpperE = R.dimen.dimenUpperE;
    public static final int dimenUpperF = R.dimen.dimenUpperF;
    public static final int dimenUpperG = R.dimen.dimenUpperG;
    public static final int dimenUpperH = R.dimen.dimenUpperH;
    /**
     * divider_height, divider_margin, divider_padding and divider_size sit beside camelCase
     * near-namesakes further down; check which spelling a layout uses before editing a value.
     */
    public static final int divider_height = R.dimen.divider_height;
    public static final int divider_margin = R.dimen.divider_margin;
    public static final int divider_padding = R.dimen.divider_padding;
    public static final int divider_size = R.dimen.divider_size;
    /**
     * Same resource as DimenRes.dividerHeight, so either constant gives the same id.
     */
    public static final int dividerHeight = R.dimen.dividerHeight;
    public static final int dividerMargin = R.dimen.dividerMargin;
    public static final int dividerSize = R.dimen.dividerSize;
    public static final int horizontal_margin = R.dimen.horizontal_margin;
    public static final int k = R.dimen.k;
    public static final int list_divider_size = R.dimen.list_divider_size;
    public static final int lotteryPickerTop = R.dimen.lotteryPickerTop;
    public static final int popupMarginTop = R.dimen.popupMarginTop;
    public static final int quick_divider_size = R.dimen.quick_divider_size;
    public static final int row_divider_padding = R.dimen.row_divider_padding;
    public static final int size_10_dp = R.dimen.size_10_dp;
    public static final int slip_divider_margin = R.dimen.slip_divider_margin;
    public static final int slip_divider_size = R.dimen.slip_divider_size;
    public static final int tabBarHeight = R.dimen.tabBarHeight;
}
