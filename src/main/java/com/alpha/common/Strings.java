/*
 * String ids for the labels big, small, odd and even; getString or setText(int) gives the
 * localized text.
 */
package com.alpha.common;

import com.alpha.tg050201.R;

/** Resource ids under the names their callers use (plain R constants). */
public final class Strings {
    public static final int label_big = R.string.label_big;
    public static final int label_even = R.string.label_even;
    public static final int label_odd = R.string.label_odd;
    public static final int label_small = R.string.label_small;
}
