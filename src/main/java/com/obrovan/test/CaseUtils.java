/*
 * Lowercases with the English locale, so results don't depend on the device language, and maps
 * null to an empty string; normalize also trims unless disable is true.
 */
package com.obrovan.test;

import java.util.Locale;

public final class CaseUtils {

    public static String toLower(String input) {
        return input != null ? input.toLowerCase(Locale.ENGLISH) : "";
    }

    public static String toLowerTrim(String input) {
        return CaseUtils.toLower(input).trim();
    }

    public static String normalize(String input, boolean disable) {
        return disable ? CaseUtils.toLower(input) : CaseUtils.toLowerTrim(input);
    }
}
