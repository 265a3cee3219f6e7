/*
 * Lets a ViewPager be told, through setIsEnabled(false), to stop intercepting leftward drags, so a
 * child view keeps those gestures. Rightward drags and all other events still go through
 * ViewPager's normal interception.
 */
package com.alpha.book.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class InterceptViewPager extends ViewPager {

    private boolean enabled = true;
    private float lastX;

    public InterceptViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (enabled) {
            return super.onInterceptTouchEvent(event);
        } else {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A negative offset means the finger moved left since the recorded position.
                    // lastX is not updated then, so the next move is measured from the same point.
                    float offset = event.getX() - lastX;
                    if (offset < 0) {
                        return false;
                    }
                    lastX = event.getX();
                    break;
            }
            return super.onInterceptTouchEvent(event);
        }
    }

    public void setIsEnabled(boolean value) {
        enabled = value;
    }
}
