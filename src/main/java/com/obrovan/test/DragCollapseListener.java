/*
 * Touch listener that resizes a view inside a FrameLayout by dragging, keeping its height between
 * collapsedHeight and expandedHeight, and animates it to one end when the finger lifts. A
 * GestureDetector records the scroll direction in scrolledDown. onTouch takes the gesture only
 * while the view is not fully expanded, or while the list is at its top and the last scroll was
 * not upward. Down records the start y, move calls updateHeight, and up calls settleHeight, which
 * resets lastRawY. fullyExpanded is written both by the drag path and by animation callbacks.
 */
package com.obrovan.test;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.FrameLayout;

public class DragCollapseListener implements View.OnTouchListener {
    private final int collapsedHeight;
    private final View draggedView;
    private final int expandedHeight;
    private final int gravity;
    /**
     * One LayoutParams object is changed in place and reapplied; the cast needs the view's parent
     * to be a FrameLayout.
     */
    private FrameLayout.LayoutParams layoutParams;
    private final AbsListView listView;
    /**
     * -1 means no move has been tracked since the last release; updateHeight then takes the
     * current y as its start.
     */
    private float lastRawY;
    /**
     * True when the last move's raw y was smaller than the one before, that is, the finger went up
     * the screen; it is set before the gravity flip.
     */
    private boolean movingDown;
    private boolean scrolledDown;
    private final GestureDetector gestureDetector;
    private boolean fullyExpanded;

    public static DragCollapseListener create(Context context, AbsListView absListView, View view, int gravity, int expandedHeight, int collapsedHeight) {
        return new DragCollapseListener(context, absListView, view, gravity, expandedHeight, collapsedHeight);
    }

    private DragCollapseListener(Context context, AbsListView absListView, View view, int gravity, int expandedHeight, int collapsedHeight) {
        this.listView = absListView;
        this.draggedView = view;
        this.gravity = gravity;
        this.expandedHeight = expandedHeight;
        this.collapsedHeight = collapsedHeight;
        this.layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
                // distanceY is the previous y minus the current y, so the flag is true when the
                // finger moved up; returning false leaves the event unconsumed.
                DragCollapseListener.this.scrolledDown = distanceY > 0.0f;
                return false;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                // Returning true makes onTouchEvent report taps, and onTouch then returns false so
                // taps reach other handlers.
                return true;
            }
        });
    }

    private void updateHeight(View view, MotionEvent motionEvent) {
        if (this.lastRawY == -1.0f) {
            this.lastRawY = motionEvent.getRawY();
        }
        // Example: lastRawY 500 and rawY 480 give a delta of 20, so a bottom-gravity view grows by
        // 20 pixels; with top gravity the delta becomes -20.
        float deltaY = this.lastRawY - motionEvent.getRawY();
        this.movingDown = deltaY > 0.0f;
        // 48 is Gravity.TOP: the drag direction is inverted
        if (this.gravity == 48) {
            deltaY = -deltaY;
        }
        this.lastRawY = motionEvent.getRawY();
        FrameLayout.LayoutParams layoutParams = this.layoutParams;
        // Clamped to the maximum first and the minimum second, so collapsedHeight wins if it is
        // the larger.
        int height = layoutParams.height + ((int) deltaY);
        int maxHeight = this.expandedHeight;
        if (height > maxHeight) {
            height = maxHeight;
        }
        int minHeight = this.collapsedHeight;
        if (height < minHeight) {
            height = minHeight;
        }
        layoutParams.height = height;
        this.draggedView.setLayoutParams(layoutParams);
        // Counts as fully expanded only at exactly expandedHeight.
        this.fullyExpanded = this.layoutParams.height == this.expandedHeight;
    }

    private void settleHeight(View view, MotionEvent motionEvent) {
        int height;
        int maxHeight;
        this.lastRawY = -1.0f;
        boolean movingDown = this.movingDown;
        // With the flag false and the height above four fifths of the maximum but below it, the
        // view snaps open. Example: expandedHeight 1000 gives a threshold of 800, so heights 801
        // to 999 expand.
        if (!movingDown && (height = this.layoutParams.height) < (maxHeight = this.expandedHeight) && height > (maxHeight * 4) / 5) {
            StatusBarHelper.animateHeight(this.draggedView, this.expandedHeight, new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    DragCollapseListener.this.fullyExpanded = true;
                }
            });
            return;
        }
        // With the flag true and the height more than 50 pixels above collapsedHeight, the view
        // also expands fully.
        if (movingDown && this.layoutParams.height > this.collapsedHeight + 50) {
            StatusBarHelper.animateHeight(this.draggedView, this.expandedHeight, new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    DragCollapseListener.this.fullyExpanded = true;
                }
            });
            return;
        }
        // With the flag true and the height within 50 pixels of collapsedHeight, the view
        // collapses.
        if (movingDown && this.layoutParams.height <= this.collapsedHeight + 50) {
            StatusBarHelper.animateHeight(this.draggedView, this.collapsedHeight, new SimpleAnimationListener());
        } else if (!movingDown && this.layoutParams.height > this.collapsedHeight) {
            StatusBarHelper.animateHeight(this.draggedView, this.collapsedHeight, new SimpleAnimationListener());
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // A tap the detector reports is not claimed, so the view's own click handling still runs.
        if (this.gestureDetector.onTouchEvent(motionEvent)) {
            return false;
        }
        if (!this.scrolledDown && StatusBarHelper.isListAtTop(this.listView) || !this.fullyExpanded) {
            int action = motionEvent.getAction();
            // MotionEvent action 0 is down, 1 is up and 2 is move.
            if (action != 0) {
                if (action != 1) {
                    if (action == 2) {
                        FrameLayout.LayoutParams layoutParams = this.layoutParams;
                        int height = layoutParams.height;
                        // At full height the first move only drops the height by one pixel and is
                        // not claimed; fullyExpanded is left as it was until updateHeight runs.
                        if (height == this.expandedHeight) {
                            layoutParams.height = height - 1;
                            this.draggedView.setLayoutParams(layoutParams);
                            return false;
                        }
                        updateHeight(view, motionEvent);
                    }
                } else {
                    settleHeight(view, motionEvent);
                }
                return true;
            }
            // Records the touch-down y so the first move's delta is measured from where the finger
            // landed.
            this.lastRawY = motionEvent.getRawY();
            return true;
        }
        // Returning false leaves the gesture to the list, so it can scroll.
        return false;
    }
}
