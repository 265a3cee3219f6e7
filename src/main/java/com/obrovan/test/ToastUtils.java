/*
 * Static helpers that show a toast from text or a string resource. A null context or null text
 * shows nothing at all.
 */
package com.obrovan.test;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts from a text or a string resource.
 */
public class ToastUtils {

    public static void show(CharSequence text, Context context) {
        showWithDuration(text, Toast.LENGTH_SHORT, context);
    }

    public static void show(int resId, Context context) {
        if (context != null) show(context.getString(resId), context);
    }

    public static void showWithDuration(CharSequence text, int duration, Context context) {
        // The toast is made with the application context, not the given one; duration is passed
        // through unchanged.
        if (context != null && text != null) Toast.makeText(context.getApplicationContext(), text, duration).show();
    }
}
