/*
 * Holds int resource ids: four fixed dimension numbers plus one boolean id taken from the
 * generated R class.
 */
package com.alpha.common;

import com.alpha.tg050201.R;

public final class DimenIds {
    public static final int firstDimen = 2131034121;
    public static final int secondDimen = 2131034123;
    public static final int thirdDimen = 2131034126;
    public static final int fourthDimen = 2131034158;
    public static final int openUrlInApp = R.bool.openUrlInApp;
}
