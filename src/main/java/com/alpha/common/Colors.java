/*
 * Each field is a color resource id, not an ARGB value. Resolve it, for example with
 * ContextCompat.getColor, before painting.
 */
package com.alpha.common;

import com.alpha.tg050201.R;

/** Resource ids under the names their callers use (plain R constants). */
public final class Colors {
    public static final int blue = R.color.blue;
    public static final int green = R.color.green;
    public static final int icon_label_text = R.color.icon_label_text;
    public static final int red = R.color.red;
}
