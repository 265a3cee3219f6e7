/*
 * Converts between doubles, strings and BigDecimal for display. Every format overload ends in one
 * BigDecimal rounding path, and both parse calls round to three decimals first.
 */
package com.obrovan.test;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Money and odds formatting: two decimals (half up) unless a scale is given.
 */
public class NumberFormatUtils {

    public static String format(double value) {
        return format(value, 2, BigDecimal.ROUND_HALF_UP);
    }

    public static String format(String value) {
        return format(Double.parseDouble(value));
    }

    public static String format(int scale, double value) {
        return format(value, scale, BigDecimal.ROUND_HALF_UP);
    }

    /** roundingMode is one of the BigDecimal.ROUND_* values. */
    public static String format(double value, int scale, int roundingMode) {
        // valueOf uses the double's shortest string form, so 2.675 rounds half up to 2.68 rather
        // than rounding the binary value just below it. toPlainString never uses exponent
        // notation.
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.valueOf(roundingMode)).toPlainString();
    }

    /** Odds to three decimals. */
    public static BigDecimal parseNumber(String value) {
        // For example, "1.2345" becomes 1.235 and "2" becomes 2.000.
        return new BigDecimal(value).setScale(3, RoundingMode.HALF_UP);
    }

    public static double parse(String value) {
        return parseNumber(value).doubleValue();
    }

    public static NumberFormat getNumberFormat() {
        NumberFormat format = NumberFormat.getInstance(Locale.US);
        // Locale.US with grouping off gives a dot decimal and no separators, so 1234.5 formats as
        // "1234.5", not "1,234.5".
        format.setGroupingUsed(false);
        return format;
    }
}
