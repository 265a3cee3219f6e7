/*
 * Sends debug, info and error messages to an ILog delegate when one is set, and otherwise to
 * Android's Log at the matching level.
 */
package com.obrovan.test;

import android.util.Log;

import com.tencent.mm.opensdk.utils.ILog;

public class AppLogger {
    private static ILog delegate;

    public static void debug(String tag, String message) {
        // Reads the static field once, so the null check and the call use the same delegate.
        ILog d = delegate;
        if (d == null) {
            Log.d(tag, message);
        } else {
            d.d(tag, message);
        }
    }

    public static void error(String tag, String message) {
        ILog d = delegate;
        if (d == null) {
            Log.e(tag, message);
            return;
        }
        d.e(tag, message);
    }

    public static void info(String tag, String message) {
        ILog d = delegate;
        if (d == null) {
            Log.i(tag, message);
        } else {
            d.i(tag, message);
        }
    }
}
