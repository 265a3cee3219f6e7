/*
 * Two drawable ids under camel-case names for row_background_even and row_background_odd, usable
 * with setBackgroundResource.
 */
package com.alpha.common;

import com.alpha.tg050201.R;

/** Resource ids under the names their callers use (plain R constants). */
public final class ResourceIds {
    public static final int rowBackgroundEven = R.drawable.row_background_even;
    public static final int rowBackgroundOdd = R.drawable.row_background_odd;
}
