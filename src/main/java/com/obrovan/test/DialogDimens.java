/*
 * Holds a dimension resource id as a plain constant for callers.
 */
package com.obrovan.test;

import com.alpha.tg050201.R;

/** Resource ids under the names their callers use (plain R constants). */
public final class DialogDimens {
    public static final int defaultMargin = R.dimen.defaultMargin;
}
