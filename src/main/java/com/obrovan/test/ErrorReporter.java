/*
 * Sends a caught throwable to the Android log at warning level under the tag ErrorReporter, and
 * nothing is rethrown.
 */
package com.obrovan.test;

import android.util.Log;

/** Where the SDK helpers (DesUtils, DeviceInfo) report a caught exception: the log. */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(Throwable e) {
        Log.w("ErrorReporter", e);
    }
}
