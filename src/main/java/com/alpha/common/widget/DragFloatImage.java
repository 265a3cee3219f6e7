/*
 * Lets the user drag the image within its parent's bounds, treats a touch that never travels past
 * 10 px as a click, and tucks it half off the nearer edge while the parent scrolls. Dragging and
 * the tuck animation both move the view through its x translation.
 */
package com.alpha.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A floating image the user can drag around its parent; a tap (no drag) still clicks. While the
 * parent scrolls it slides half out at the nearer side and comes back a moment after.
 */
public class DragFloatImage extends AppCompatImageView {
    private float downX;
    private float downY;
    private float startX;
    private float startY;
    private boolean dragged;
    /**
     * Animates translationX to 0 over 200 ms; posted one second after the latest scroll.
     */
    private final Runnable showAgain = () -> animate().translationX(0).setDuration(200);

    public DragFloatImage(Context context) {
        super(context);
    }

    public DragFloatImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFloatImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getX();
                startY = getY();
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Movement beyond 10 px on either axis turns the gesture into a drag for the rest
                // of it.
                if (Math.abs(dx) > 10 || Math.abs(dy) > 10) dragged = true;
                if (dragged && getParent() instanceof View) {
                    View parent = (View) getParent();
                    // Position is clamped to the parent: parent width 1000 and view width 100 keep
                    // x between 0 and 900.
                    setX(Math.max(0, Math.min(parent.getWidth() - getWidth(), startX + dx)));
                    setY(Math.max(0, Math.min(parent.getHeight() - getHeight(), startY + dy)));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragged) performClick();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Called while the parent scrolls. */
    public void onParentScroll() {
        if (getVisibility() != VISIBLE || !(getParent() instanceof View)) return;
        View parent = (View) getParent();
        // Compares centres: x 700 and width 100 give 750 against 500, so it slides right by 50.
        boolean right = getX() + getWidth() / 2f > parent.getWidth() / 2f;
        // Cancelling the pending runnable restarts the one-second wait on each scroll call.
        removeCallbacks(showAgain);
        animate().translationX(right ? getWidth() / 2f : -getWidth() / 2f).setDuration(200);
        postDelayed(showAgain, 1000);
    }
}
