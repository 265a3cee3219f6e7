package io.rong.common;

import android.util.Log;

/** Small stand-in for the IM SDK (not the SDK): its logger, on android.util.Log. */
public class RLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
