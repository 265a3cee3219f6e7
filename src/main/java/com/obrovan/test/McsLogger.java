/*
 * Static logger whose output is gated by three switches, all on by default and set together by
 * setLogEnabled.
 */
package com.obrovan.test;

import android.util.Log;

public class McsLogger {
    private static boolean debugEnabled = true;
    private static boolean errorEnabled = true;
    private static boolean logEnabled = true;
    private static String tag = "MCS";
    private static String separator = "-->";

    public static void setLogEnabled(boolean logEnabled) {
        McsLogger.logEnabled = logEnabled;
        McsLogger.debugEnabled = logEnabled;
        McsLogger.errorEnabled = logEnabled;
    }

    public static void logDebug(String msg) {
        if (debugEnabled && logEnabled) {
            // The Android tag is fixed, and each message gets the prefix, for example
            // MCS-->started.
            Log.d("mcssdk---", tag + separator + msg);
        }
    }

    public static void logError(String msg) {
        if (errorEnabled && logEnabled) {
            Log.e("mcssdk---", tag + separator + msg);
        }
    }

    public static void logErrorWithTag(String tag, String msg) {
        if (errorEnabled && logEnabled) {
            // The parameter shadows the field, so McsLogger.tag is needed to keep the MCS prefix
            // while the caller's tag becomes the Android tag.
            Log.e(tag, McsLogger.tag + separator + msg);
        }
    }
}
