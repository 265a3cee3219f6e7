/*
 * getStatusBarHeight forwards to StatusBarUtil. animateHeight runs a 200 ms animation that
 * rewrites the view's own layout params on every frame, and isListAtTop inspects the first child's
 * position.
 */
package com.obrovan.test;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/** Helpers of the dialogs: the status bar's height and a view's height animated to a target. */
public final class StatusBarHelper {
    /**
     * Private constructor, so the class is used only through its static helpers.
     */
    private StatusBarHelper() {
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtil.getStatusBarHeight(context);
    }

    /** Animates the view's layout height from its current value to height, telling the listener. */
    public static void animateHeight(View view, int height, Animation.AnimationListener listener) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int from = params.height;
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Example: going from 100 to 300, an interpolatedTime of 0.5 gives 100 + 200 × 0.5
                // = 200. The params object is changed in place, so requestLayout is what makes
                // each step show.
                params.height = from + (int) ((height - from) * interpolatedTime);
                view.requestLayout();
            }
        };
        animation.setDuration(200);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }

    /** True when the list shows its first item from its top (nothing above to scroll to). */
    public static boolean isListAtTop(android.widget.AbsListView listView) {
        // && binds before ||, so an empty list counts as at the top. Otherwise the first item must
        // be at position 0 and not scrolled above the top padding.
        return listView.getChildCount() == 0
                || listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
    }
}
