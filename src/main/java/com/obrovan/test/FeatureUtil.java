/*
 * Reads two build-time bool resources and one device setting. Every call queries again, so no
 * value is cached.
 */
package com.obrovan.test;

import android.content.Context;

import com.alpha.tg050201.R;

/**
 * Build feature switch: the international (multi-language, extra share targets) feature, off unless
 * the build's bool resource feature_enabled is set.
 */
public class FeatureUtil {
    /**
     * Comes from resources, so the value is fixed for a given build and resource configuration.
     */
    public static boolean isEnabled(Context context) {
        return context.getResources().getBoolean(R.bool.feature_enabled);
    }

    /** Whether amounts are entered in a foreign currency and shown converted (the build's bool foreign_currency). */
    public static boolean isForeignCurrency(Context context) {
        return context.getResources().getBoolean(R.bool.foreign_currency);
    }

    /** The alternate list style (smaller, differently coloured names); setting "alternate_style", default off. */
    public static boolean isAlternateStyle(Context context) {
        // The third argument, false, is passed as the default for when the setting is absent.
        return DeviceUtils3.flag(context, "alternate_style", false);
    }
}
