/*
 * Static helpers around the app's default SharedPreferences. Each typed getter takes its key name
 * and fallback value from a PreferenceKey, so callers never handle raw key strings. Each put or
 * remove opens a fresh editor and commits it with apply(), which updates memory at once and writes
 * to disk in the background without reporting failure.
 */
package com.obrovan.test;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Set;

public class PreferenceHelper {
    /**
     * The key name and the default are both computed from a Context, so either can come from
     * resources.
     */
    public interface PreferenceKey<T> {
        String key(Context context);

        T defaultValue(Context context);
    }

    /**
     * Returns a new editor on each call. Changes made through separate helper calls are applied
     * one by one, not as a batch.
     */
    public static SharedPreferences.Editor getEditor(Context context) {
        return getPreferences(context).edit();
    }

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean getBoolean3(PreferenceKey<Boolean> key, Context context) {
        return getPreferences(context).getBoolean(key.key(context), key.defaultValue(context));
    }

    public static float getFloat2(PreferenceKey<Float> key, Context context) {
        return getPreferences(context).getFloat(key.key(context), key.defaultValue(context));
    }

    public static String getString2(PreferenceKey<String> key, Context context) {
        return getPreferences(context).getString(key.key(context), key.defaultValue(context));
    }

    public static Set<String> getStringSet2(PreferenceKey<Set<String>> key, Context context) {
        // Returns the key's default when nothing is stored under that name.
        return getPreferences(context).getStringSet(key.key(context), key.defaultValue(context));
    }

    public static void putBoolean3(PreferenceKey<Boolean> key, boolean value, Context context) {
        getEditor(context).putBoolean(key.key(context), value).apply();
    }

    public static void putFloat2(PreferenceKey<Float> key, float value, Context context) {
        getEditor(context).putFloat(key.key(context), value).apply();
    }

    public static void putString2(PreferenceKey<String> key, String value, Context context) {
        getEditor(context).putString(key.key(context), value).apply();
    }

    public static void putStringSet2(PreferenceKey<Set<String>> key, Set<String> value, Context context) {
        getEditor(context).putStringSet(key.key(context), value).apply();
    }

    /**
     * Removes only the stored value; later reads return the key's default again.
     */
    public static void remove2(PreferenceKey<?> key, Context context) {
        getEditor(context).remove(key.key(context)).apply();
    }
}
