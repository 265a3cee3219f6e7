/*
 * getStatusBarHeight reads the platform's status_bar_height dimension, and setTransparent lets the
 * window draw under a clear status bar. applyStatusBarImage combines both to fill the bar area
 * with a picture.
 */
package com.obrovan.test;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.view.WindowCompat;

/**
 * Status bar height, and a transparent status bar that the activity draws behind.
 */
public class StatusBarUtil {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimension is unknown, and the height is then 0 rather
        // than an exception.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void setTransparent(Activity activity) {
        // Uses lightMode false, so the status bar icons are light, suited to a dark background.
        setTransparent(activity, false);
    }

    /** Transparent status bar with content behind it; lightMode gives dark icons for a light background. */
    public static void setTransparent(Activity activity, boolean lightMode) {
        // Turning off system-window fitting lets content lay out under the status bar, which the
        // transparent colour then shows.
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView())
                .setAppearanceLightStatusBars(lightMode);
    }

    /** Sizes statusBarView to the status bar and shows the drawable in statusBarImage. */
    public static void applyStatusBarImage(Activity activity, View statusBarView, ImageView statusBarImage, int drawableRes) {
        setTransparent(activity);
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        // Gives statusBarView the bar's height so the picture covers exactly the area that content
        // now draws under.
        params.height = getStatusBarHeight(activity);
        statusBarView.setLayoutParams(params);
        statusBarImage.setImageResource(drawableRes);
        statusBarImage.setVisibility(View.VISIBLE);
    }
}
