package com.obrovan.test;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/*
 * Forwards touches outside the anchored content area to the dialog.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class OutsideTouchDismissListener implements View.OnTouchListener {
    @NonNull
    private final Dialog dialog;

    private final int anchorLeft;
    private final int anchorTop;
    private final int touchSlop;

    /**
     * The anchor rect is relative to android:content. The window touch slop is kept to push events
     * outside the window.
     */
    public OutsideTouchDismissListener(@NonNull Dialog dialog,
                                       @NonNull Rect relativeAnchorRect) {
        this.dialog = dialog;
        // anchorRect is relative to 'android:content' view.
        anchorLeft = relativeAnchorRect.left;
        anchorTop = relativeAnchorRect.top;
        touchSlop =
                ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(@NonNull View v, @NonNull MotionEvent event) {
        // The touchable area is the content's size shifted by its position plus the anchor offset,
        // computed again on every event.
        View content = v.findViewById(android.R.id.content);

        // Create a rect for the touchable area.
        int left = anchorLeft + content.getLeft();
        int right = left + content.getWidth();
        int top = anchorTop + content.getTop();
        int bottom = top + content.getHeight();
        RectF touchableRect = new RectF(left, top, right, bottom);

        if (touchableRect.contains(event.getX(), event.getY())) {
            // Leave touches inside the touchable area unhandled.
            return false;

        } else {
            // Otherwise forward the event to the dialog.
            MotionEvent newEvent = MotionEvent.obtain(event);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Convert the action to 'ACTION_OUTSIDE' by default.
                newEvent.setAction(MotionEvent.ACTION_OUTSIDE);
            }

            // Below API 28 any action becomes ACTION_DOWN at a point more than touchSlop outside
            // the window. Dialog's out-of-bounds check then sees it as outside.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                // Below API 28, send it as a down event shifted outside the window.
                newEvent.setAction(MotionEvent.ACTION_DOWN);
                newEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
            }
            // Keeps accessibility click handling in step with this custom touch handling.
            v.performClick();
            return dialog.onTouchEvent(newEvent);

        }
    }
}
