/*
 * Drags the panel with the finger inside its parent's bounds; it only sees touches its children do
 * not consume, so taps on child controls still work.
 */
package com.alpha.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A floating panel the user can drag around its parent (as DragFloatImage does for an image);
 * touches its children take stay theirs.
 */
public class DragFloatLinearLayout extends LinearLayout {
    private float downX;
    private float downY;
    private float startX;
    private float startY;

    public DragFloatLinearLayout(Context context) {
        super(context);
    }

    public DragFloatLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getX();
                startY = getY();
                // Claiming the down is what makes later move events arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (getParent() instanceof View) {
                    View parent = (View) getParent();
                    // The offset from the down point is added to the start position and clamped so
                    // the panel stays fully inside the parent.
                    setX(Math.max(0, Math.min(parent.getWidth() - getWidth(), startX + event.getRawX() - downX)));
                    setY(Math.max(0, Math.min(parent.getHeight() - getHeight(), startY + event.getRawY() - downY)));
                }
                return true;
            default:
                // Other actions get LinearLayout's handling; with no drag threshold, any move
                // shifts the panel.
                return super.onTouchEvent(event);
        }
    }
}
