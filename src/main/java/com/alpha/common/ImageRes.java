/*
 * Camel-case names for the drawables tab_icon_selected and tab_icon_unselected, holding their R
 * ids.
 */
package com.alpha.common;

import com.alpha.tg050201.R;

/** Resource ids under the names their callers use (plain R constants). */
public final class ImageRes {
    public static final int tabIconSelected = R.drawable.tab_icon_selected;
    public static final int tabIconUnselected = R.drawable.tab_icon_unselected;
}
