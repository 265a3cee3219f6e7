package com.obrovan.test;

import android.util.Log;

/**
 * Sends logs to the installed delegate, or to android.util.Log when none is set.
 */
public class AppLogger {
    private static LogDelegate delegate;

    public static void debug(String tag, String message) {
        // Reading the field into a local first means the null check and the call see the same
        // delegate.
        LogDelegate d = delegate;
        if (d == null) {
            Log.d(tag, message);
        } else {
            d.d(tag, message);
        }
    }

    public static void error(String tag, String message) {
        LogDelegate d = delegate;
        if (d == null) {
            Log.e(tag, message);
            return;
        }
        d.e(tag, message);
    }

    public static void info(String tag, String message) {
        LogDelegate d = delegate;
        if (d == null) {
            Log.i(tag, message);
        } else {
            d.i(tag, message);
        }
    }
}
