/*
 * Styleable attribute arrays re-exported from R; each field refers to the same array R holds, so a
 * change made through one shows in both.
 */
package com.alpha.book;

import com.alpha.tg050201.R;

/** Resource ids under the names their callers use (plain R constants). */
public final class AttrIds {
    public static final int[] colorAttrs = R.styleable.ArcView;
    public static final int[] dimenAttrs = R.styleable.AutoTextView;
    public static final int[] drawableAttrs = R.styleable.MarqueeView;
    public static final int[] layoutAttrs = R.styleable.CircleShadowView;
}
