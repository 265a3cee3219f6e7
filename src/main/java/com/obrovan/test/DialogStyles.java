/*
 * Re-exports one style resource id so callers need not refer to R.
 */
package com.obrovan.test;

import com.alpha.tg050201.R;

/** Resource ids under the names their callers use (plain R constants). */
public final class DialogStyles {
    public static final int defaultTheme = R.style.defaultTheme;
}
