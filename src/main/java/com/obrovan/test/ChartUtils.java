/*
 * Converts a dp size to pixels by multiplying it by the system display density, so 8 dp at density
 * 2 gives 16.
 */
package com.obrovan.test;

import android.content.res.Resources;

/** Chart helpers: sizes given in dp converted to pixels on this device. */
public final class ChartUtils {
    private ChartUtils() {}

    public static float convertDimension(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
