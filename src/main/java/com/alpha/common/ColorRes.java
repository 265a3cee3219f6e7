/*
 * Holds a color id, not a color; resolve it with getColor before painting.
 */
package com.alpha.common;

import com.alpha.tg050201.R;

/** Resource ids under the names their callers use (plain R constants). */
public final class ColorRes {
    public static final int dividerColor = R.color.dividerColor;
}
