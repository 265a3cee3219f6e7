/*
 * Chooses the name to show for a member.
 */
package com.obrovan.test;

import android.text.TextUtils;

/** A member's shown name: the nickname, or the account code when there is none. */
public final class NameUtil {
    private NameUtil() {
    }

    public static String format(String nickName, String userCode) {
        // TextUtils.isEmpty treats null and "" alike, so format(null, "u100") and format("",
        // "u100") both give "u100", while format("Sam", "u100") gives "Sam".
        return TextUtils.isEmpty(nickName) ? userCode : nickName;
    }
}
