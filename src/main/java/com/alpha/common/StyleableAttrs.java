/*
 * INSET_BACKGROUND_ATTRS and MAX_HEIGHT_ATTRS are attribute arrays for obtainStyledAttributes. The
 * other fields are indexes into the TypedArray that call returns, and each is valid only with its
 * own array.
 */
package com.alpha.common;

import com.alpha.tg050201.R;

/** Resource ids under the names their callers use (plain R constants). */
public final class StyleableAttrs {
    public static final int[] INSET_BACKGROUND_ATTRS = R.styleable.InsetBackgroundFrameLayout;
    public static final int INSET_BACKGROUND_DRAWABLE = R.styleable.InsetBackgroundFrameLayout_insetBackground;
    public static final int[] MAX_HEIGHT_ATTRS = R.styleable.MaxHeightFrameLayout;
    public static final int MAX_HEIGHT_DIMENSION = R.styleable.MaxHeightFrameLayout_maxHeightDimension;
    public static final int MAX_HEIGHT_RATIO = R.styleable.MaxHeightFrameLayout_maxHeightRatio;
}
