/*
 * Re-exports string resource ids as constants under the names the rest of the code uses. Each
 * field is assigned straight from R.string, so it holds the same id and a lookup through it gives
 * the same string.
 */
package com.obrovan.test;

import com.alpha.tg050201.R;

/** Resource ids under the names their callers use (plain R constants). */
public final class StringRes {
    public static final int confirm = R.string.confirm;
    public static final int kickedOfflineTitle = R.string.kickedOfflineTitle;
    public static final int notice_title = R.string.notice_title;
    public static final int notificationTitle = R.string.notificationTitle;
    public static final int online_notice = R.string.online_notice;
    public static final int packName = R.string.packName;
    public static final int pkg_string = R.string.pkg_string;
    public static final int user_notice = R.string.user_notice;
}
