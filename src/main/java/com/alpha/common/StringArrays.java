/*
 * Holds one array id; Resources.getStringArray turns it into the strings.
 */
package com.alpha.common;

import com.alpha.tg050201.R;

/** Resource ids under the names their callers use (plain R constants). */
public final class StringArrays {
    public static final int combination_names = R.array.combination_names;
}
