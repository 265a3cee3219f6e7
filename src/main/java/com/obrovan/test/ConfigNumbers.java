/*
 * Exposes two R.integer resource ids as plain int constants; they hold ids, not the configured
 * values.
 */
package com.obrovan.test;

import com.alpha.tg050201.R;

/** Resource ids under the names their callers use (plain R constants). */
public final class ConfigNumbers {
    public static final int EXCHANGE_RATE_DEFAULT = R.integer.EXCHANGE_RATE_DEFAULT;
    public static final int PROMOTION_STYLE_DEFAULT = R.integer.PROMOTION_STYLE_DEFAULT;
}
