/*
 * Turns off decor fitting, then pads the content by the navigation bar and keyboard insets.
 */
package com.obrovan.test;

import android.app.Activity;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Lets the activity draw behind the status bar and keeps the content clear of the navigation bar.
 */
public class WindowInsetsUtil {

    public static void applyInsets(Activity activity, View content) {
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
        ViewCompat.setOnApplyWindowInsetsListener(content, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars() | WindowInsetsCompat.Type.ime());
            // Top stays 0, so the content sits under the status bar. The bottom takes the larger
            // of the navigation bar and keyboard insets, and any padding set in the layout is
            // overwritten.
            v.setPadding(bars.left, 0, bars.right, bars.bottom);
            return insets;
        });
    }
}
