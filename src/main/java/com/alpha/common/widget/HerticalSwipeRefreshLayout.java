/*
 * Stops the refresh layout from taking a gesture once it moves mostly sideways, so a horizontally
 * scrolling child keeps it.
 */
package com.alpha.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** A pull-to-refresh layout that leaves mostly horizontal drags to its children (e.g. a banner). */
public class HerticalSwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * System distance a finger must travel before a move counts as a drag.
     */
    private final int touchSlop;
    private float startX;
    private float startY;
    private boolean horizontal;

    public HerticalSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public HerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                horizontal = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is judged horizontal it stays with the children until it ends.
                if (horizontal) return false;
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // Example with slop 16: dx 30 and dy 10 is horizontal; dx 12 and dy 2 is still
                // within slop and goes to the parent class.
                if (dx > touchSlop && dx > dy) {
                    horizontal = true;
                    return false;
                }
                break;
            default:
                // Up, cancel and other actions reset the flag for the next gesture.
                horizontal = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
