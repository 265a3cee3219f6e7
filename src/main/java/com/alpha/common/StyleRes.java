/*
 * Holds one style id, dialog_style, usable as a dialog's theme.
 */
package com.alpha.common;

import com.alpha.tg050201.R;

/** Resource ids under the names their callers use (plain R constants). */
public final class StyleRes {
    public static final int dialog_style = R.style.dialog_style;
}
