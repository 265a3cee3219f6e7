/*
 * Aliases resource ids as constants, each equal to its R value. Note that request_key holds the
 * apiBase string id.
 */
package com.obrovan.test;

import com.alpha.tg050201.R;

/** Resource ids under the names their callers use (plain R constants). */
public final class RedPacketStrings {
    public static final int balance_not_enough = R.string.balance_not_enough;
    public static final int request_failed = R.string.request_failed;
    public static final int request_key = R.string.apiBase;
}
