/*
 * Static checks for device traits and app switches. Traits come from the resource configuration,
 * ActivityManager and Settings.Secure. Each switch reads one boolean key from the private
 * "device_flags" preferences through flag(), with a default per key, so the answers stay as they
 * are until something writes that store. isVxFlavor is the exception and reads DeviceUtils2's
 * setting.
 */
package com.obrovan.test;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;

/**
 * Device facts (tablet, night mode, id) and the app's display/feature switches, kept in the
 * "device_flags" preferences.
 */
public class DeviceUtils3 {

    static boolean flag(Context context, String key, boolean defaultValue) {
        // Each call looks up the preferences by name; the framework keeps the loaded instance, so
        // repeated reads stay cheap.
        return context.getSharedPreferences("device_flags", Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static boolean isTablet(Context context) {
        // Uses the smallest width, so the answer is the same in portrait and landscape.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isFoldable(Context context) {
        return flag(context, "foldable", false);
    }

    public static boolean isSmallScreen(Context context) {
        // Uses the current width, so the answer can change on rotation.
        return context.getResources().getConfiguration().screenWidthDp < 360;
    }

    public static boolean isNightMode(Context context) {
        // uiMode also carries the device type bits, so the night bits are masked out before
        // comparing.
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isLowEnd(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A null ActivityManager counts as not low-end.
        return am != null && am.isLowRamDevice();
    }

    public static String getDeviceId(Context context) {
        // ANDROID_ID can change after a factory reset, and from Android 8 it differs per app
        // signing key and per user.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isOverseas(Context context) { return flag(context, "overseas", false); }

    public static boolean isCustomTheme(Context context) { return flag(context, "custom_theme", false); }

    /** Date pickers also pick hour, minute and second. */
    public static boolean isTimeEnabled(Context context) { return flag(context, "time_enabled", false); }

    public static boolean isEnabled(Context context) { return flag(context, "enabled", false); }

    public static boolean isRestricted(Context context) { return flag(context, "restricted", false); }

    public static boolean isSimplifiedMode(Context context) { return flag(context, "simplified", false); }

    /**
     * locale_fix and user_headers default to true when absent; every other switch here defaults to
     * false.
     */
    public static boolean needsLocaleFix(Context context) { return flag(context, "locale_fix", true); }

    public static boolean shouldAddUserHeaders(Context context) { return flag(context, "user_headers", true); }

    public static boolean shouldFilterSymbols(Context context) { return flag(context, "filter_symbols", false); }

    public static boolean isConversionMode(Context context) { return flag(context, "conversion", false); }

    public static boolean isPermissionEntryHidden(Context context) { return flag(context, "permission_entry_hidden", false); }

    public static boolean isAlternateMode(Context context) { return flag(context, "alternate", false); }

    public static boolean isVgFlavor(Context context) { return flag(context, "vg_flavor", false); }

    /** The X edition: the same choice as {@link DeviceUtils2#isVersionX}. */
    public static boolean isVxFlavor(Context context) { return DeviceUtils2.isVersionX(context); }

    public static boolean isLargeTextStyle(Context context) { return flag(context, "large_text", false); }

    public static boolean isAltColorStyle(Context context) { return flag(context, "alt_color", false); }

    /**
     * Reads the "exchange_rate" key.
     */
    public static boolean isSupported(Context context) { return flag(context, "exchange_rate", false); }

    public static boolean isHighContrastMode(Context context) { return flag(context, "high_contrast", false); }
}
