/*
 * Holds the id of a bool resource, read with Resources.getBoolean.
 */
package com.alpha.common;

import com.alpha.tg050201.R;

/** Resource ids under the names their callers use (plain R constants). */
public final class BoolIds {
    public static final int usePrimaryLogo = R.bool.usePrimaryLogo;
}
