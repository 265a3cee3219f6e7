/*
 * Holds two integer resource ids, one fixed and one from R.
 */
package com.alpha.common;

import com.alpha.tg050201.R;

public final class IntegerIds {
    public static final int value = 2131361818;
    public static final int defaultThemeId = R.integer.defaultThemeId;
}
