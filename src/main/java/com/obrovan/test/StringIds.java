/*
 * Plain int constants, so they can be used wherever an R id is expected; requestKey and
 * requestParam both hold R.string.apiBase.
 */
package com.obrovan.test;

import com.alpha.tg050201.R;

/** Resource ids under the names their callers use (plain R constants). */
public final class StringIds {
    public static final int loadFailed = R.string.loadFailed;
    public static final int package_name = R.string.package_name;
    public static final int requestFailed = R.string.requestFailed;
    public static final int requestKey = R.string.apiBase;
    public static final int requestParam = R.string.apiBase;
}
