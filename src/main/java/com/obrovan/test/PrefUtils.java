/*
 * Small helpers that read and write booleans in the default SharedPreferences, plus a map put that
 * skips any null map, key or value.
 */
package com.obrovan.test;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.Map;

public abstract class PrefUtils {

    /**
     * Has an empty body, so the calls made before each read or write do nothing.
     */
    public static void ensureInitialized(Context ctx) {

    }

    public static void putIfValid(Map<String, String> headers, String key, String value) {
        if (headers != null && key != null && value != null) {
            headers.put(key, value);
        }
    }

    public static boolean getBoolean2(Context ctx, String key, boolean defValue) {
        ensureInitialized(ctx);

        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean(key, defValue);
    }

    public static void putBoolean2(Context ctx, String key, boolean val) {
        ensureInitialized(ctx);

        // commit writes synchronously, and its success result is ignored.
        PreferenceManager.getDefaultSharedPreferences(ctx)
                .edit()
                .putBoolean(key, val)
                .commit();
    }
}
