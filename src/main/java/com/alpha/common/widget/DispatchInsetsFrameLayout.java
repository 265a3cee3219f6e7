/*
 * Sends the window insets to every child in turn, each with its own copy, so one child consuming
 * them does not hide them from the next.
 */
package com.alpha.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.FrameLayout;

/** A FrameLayout that hands the window insets to every child, not only to the first one that consumes them. */
public class DispatchInsetsFrameLayout extends FrameLayout {

    public DispatchInsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).dispatchApplyWindowInsets(new WindowInsets(insets));
        }
        // Returns the insets as received, unconsumed.
        return insets;
    }
}
