/*
 * Re-exports theme attribute ids as constants under the names the rest of the code uses, each
 * assigned straight from R.attr.
 */
package com.obrovan.test;

import com.alpha.tg050201.R;

/** Resource ids under the names their callers use (plain R constants). */
public final class ThemeAttrs {
    public static final int checkbox_style = R.attr.checkboxStyle;
    public static final int color_control_activated = R.attr.colorControlActivated;
    public static final int color_on_surface = R.attr.colorOnSurface;
    public static final int color_surface = R.attr.colorSurface;
    public static final int overlayColor = R.attr.elevationOverlayColor;
    public static final int overlayEnabled = R.attr.elevationOverlayEnabled;
    /**
     * Holds the same attribute as color_surface; both are R.attr.colorSurface.
     */
    public static final int overlayTargetColor = R.attr.colorSurface;
}
