/*
 * Emptiness checks that delegate to TextUtils.isEmpty, which treats both null and a zero-length
 * string as empty.
 */
package com.obrovan.test;

import android.text.TextUtils;

/** String checks used by the screens. */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * True only for a non-null string of length at least one, so a single space counts as not
     * empty.
     */
    public static boolean isNotEmpty(String s) {
        return !TextUtils.isEmpty(s);
    }

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }
}
