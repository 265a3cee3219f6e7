/*
 * Passes system window insets to the children of a host container, trimmed per child by its
 * gravity and size. onApplyWindowInsets stores the insets, re-dispatches them to each existing
 * child and consumes them; addView and updateViewLayout apply the stored insets to the child
 * before delegating to the host. Until the first onApplyWindowInsets call no insets are stored and
 * children pass through unchanged.
 */
package com.alpha.common.widget;

import android.annotation.TargetApi;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;

public class InsetsAdjuster {
    private LayoutHost host;
    private WindowInsets insets;

    public InsetsAdjuster(LayoutHost host) {
        this.host = host;
    }

    @TargetApi(20)
    private void applyInsetsWithGravity(int layoutDirection, View child, ViewGroup.LayoutParams layoutParams) {
        int childGravity = host.getGravity(layoutParams);
        // Relative start/end gravity is resolved into left/right by the host's layout direction,
        // so the bit tests see absolute sides.
        int absChildGravity = GravityCompat.getAbsoluteGravity(childGravity, layoutDirection);
        int insetLeft = insets.getSystemWindowInsetLeft();
        int insetRight = insets.getSystemWindowInsetRight();
        if (layoutParams.width != -1) {
            if ((absChildGravity & 2) == 0) {
                insetLeft = 0;
            }

            if ((absChildGravity & 4) == 0) {
                insetRight = 0;
            }
        }

        int insetTop = insets.getSystemWindowInsetTop();
        int inserBottom = insets.getSystemWindowInsetBottom();
        if (layoutParams.height != -1) {
            if ((absChildGravity & 32) == 0) {
                insetTop = 0;
            }

            if ((absChildGravity & 64) == 0) {
                inserBottom = 0;
            }
        }

        WindowInsets adjusted = insets.replaceSystemWindowInsets(insetLeft, insetTop, insetRight, inserBottom);
        child.dispatchApplyWindowInsets(adjusted);
    }

    private void applyLayoutDirectionInsets(View child, ViewGroup.LayoutParams layoutParams) {
        int layoutDirection = ViewCompat.getLayoutDirection(host.getContainer());
        applyInsetsWithGravity(layoutDirection, child, layoutParams);
    }

    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (insets != null) {
            applyLayoutDirectionInsets(child, params);
        }

        host.addView(child, index, params);
    }

    /**
     * The index argument is passed to the host unchanged.
     */
    public boolean updateViewLayout(View view, int x, ViewGroup.LayoutParams params, boolean changed) {
        if (insets != null) {
            applyLayoutDirectionInsets(view, params);
        }

        return host.updateViewLayout(view, x, params, changed);
    }

    @TargetApi(21)
    public WindowInsets onApplyWindowInsets(WindowInsets windowInsets) {
        insets = windowInsets;
        ViewGroup container = host.getContainer();
        int layoutDirection = ViewCompat.getLayoutDirection(container);

        for (int i = 0; i < container.getChildCount(); ++i) {
            View child = container.getChildAt(i);
            applyInsetsWithGravity(layoutDirection, child, child.getLayoutParams());
        }

        // Returned with the system window insets zeroed, since the children have already received
        // their share.
        return insets.consumeSystemWindowInsets();
    }

    /**
     * Supplies the container, each child's gravity and the real add and update operations that the
     * adjuster wraps.
     */
    public interface LayoutHost {
        ViewGroup getContainer();

        int getGravity(ViewGroup.LayoutParams params);

        void addView(View child, int index, ViewGroup.LayoutParams params);

        boolean updateViewLayout(View view, int index, ViewGroup.LayoutParams params, boolean changed);
    }
}
