/*
 * Null-safe emptiness check: null and zero-length strings both count as empty.
 */
package com.obrovan.test;

public final class StringUtils2 {
    public static boolean isEmpty(String str) {
        return str == null || str.length() <= 0;
    }
}
