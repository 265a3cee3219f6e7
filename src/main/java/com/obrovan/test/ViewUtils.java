/*
 * Static view helpers: visibility, recursive enabling, selection, text, dp-to-pixel rounding, row
 * inflation and 200 ms fades. Only the three visibility helpers accept a null view; the rest call
 * straight into the view.
 */
package com.obrovan.test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Visibility, size and inflation helpers for views.
 */
public class ViewUtils {

    /** VISIBLE when visible, otherwise GONE. */
    public static void setVisible(View view, boolean visible) {
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** VISIBLE when visible, otherwise INVISIBLE (keeps its space). */
    public static void setVisibleOrInvisible(View view, boolean visible) {
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static void setViewEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Recurses into every child, so a whole subtree follows the group's state, however
            // deeply the groups nest.
            for (int i = 0; i < group.getChildCount(); i++) setViewEnabled(group.getChildAt(i), enabled);
        }
    }

    public static void setSelected(View view, boolean selected) {
        view.setSelected(selected);
    }

    public static void setText(TextView view, CharSequence text) {
        view.setText(text);
    }

    public static int dpToPx(float dp, Context context) {
        // Adds 0.5 before the int cast to round: 16 dp at density 2.75 gives 44.0 + 0.5 = 44.5,
        // which truncates to 44.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Inflates a layout with parent's layout params, not attached to it. */
    public static View inflate(int layoutRes, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }

    public static void expand(View view) {
        view.setVisibility(View.VISIBLE);
        // Starting from 0 also brings back a view that collapse left fully transparent.
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(200).start();
    }

    public static void collapse(View view, boolean animate) {
        if (!animate) {
            view.setVisibility(View.GONE);
            return;
        }
        // GONE is applied only when the fade ends, and alpha stays 0 afterwards; expand resets it.
        view.animate().alpha(0f).setDuration(200).withEndAction(() -> view.setVisibility(View.GONE)).start();
    }
}
