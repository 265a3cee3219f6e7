/*
 * Runs a loop on a main-thread Handler with a Runnable that reposts itself. Each step
 * smooth-scrolls to the next position, wrapping to 0 after the last, then posts itself again after
 * interval ms. An attach-state listener cancels the pending step while the view is off the window
 * and reposts it on return, if the loop was started. currentPosition is the shared cursor, and
 * only a scroll that goes ahead changes it.
 */
package com.alpha.book.widget.recyclerViewCard;

import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns an attached list on by one item every interval ms, back to the first after the last,
 * scrolling at speedFactor times the normal smooth-scroll speed.
 */
public class AutoScrollHelper {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecyclerView recyclerView;
    private int interval;
    private float speedFactor = 1f;
    /**
     * The last position a scroll started for. It starts at 0, and a rejected scrollTo leaves it
     * unchanged.
     */
    private int currentPosition;
    /**
     * Only startAutoScroll sets it. onViewAttachedToWindow restarts the loop only while it is
     * true.
     */
    private boolean running;
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            // With 5 items and currentPosition 4, 4+1 >= 5, so the step goes to 0; otherwise it
            // goes to currentPosition+1. With no view or adapter it asks for currentPosition+1,
            // and scrollTo rejects that.
            scrollTo(recyclerView != null && recyclerView.getAdapter() != null
                    && currentPosition + 1 >= recyclerView.getAdapter().getItemCount() ? 0 : currentPosition + 1);
            // Reposts even when scrollTo did nothing, so the loop keeps running until the view
            // detaches. An interval of 0 reposts with no delay.
            handler.postDelayed(this, interval);
        }
    };

    /**
     * A listener added to an earlier view stays there, but its callbacks compare against the
     * current recyclerView field, so they do nothing for the old view.
     */
    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (recyclerView == null) return;
        recyclerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (running && v == AutoScrollHelper.this.recyclerView) {
                    // Removed before posting, so reattaching never leaves two pending steps.
                    handler.removeCallbacks(step);
                    handler.postDelayed(step, interval);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Detaching only cancels the pending step. running stays true, so reattaching
                // resumes the loop.
                if (v == AutoScrollHelper.this.recyclerView) handler.removeCallbacks(step);
            }
        });
    }

    /**
     * Used by the next repost. startAutoScroll overwrites it.
     */
    public void setInterval(int interval) {
        this.interval = interval;
    }

    /**
     * The normal per-pixel scroll time is divided by this value: 2 halves the time and doubles the
     * speed, while 0.5 slows the scroll down.
     */
    public void setSpeedFactor(float speedFactor) {
        this.speedFactor = speedFactor;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /** (Re)starts the turning every interval ms; now turns once at once. */
    public void startAutoScroll(int interval, boolean now) {
        this.interval = interval;
        running = true;
        // Cancels any pending step first, so a restart never runs two loops.
        handler.removeCallbacks(step);
        // Runs one step straight away, which also posts the next step after interval.
        if (now) step.run();
        else handler.postDelayed(step, interval);
    }

    private void scrollTo(int position) {
        if (recyclerView == null || recyclerView.getAdapter() == null || recyclerView.getLayoutManager() == null
                || recyclerView.getAdapter().getItemCount() <= position) {
            return;
        }
        currentPosition = position;
        // A new scroller is made for each step, and speedFactor is read when it runs, so
        // setSpeedFactor applies from the next scroll.
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return super.calculateSpeedPerPixel(displayMetrics) / speedFactor;
            }
        };
        scroller.setTargetPosition(position);
        recyclerView.getLayoutManager().startSmoothScroll(scroller);
        // A PagerRecyclerView is told the new page when the scroll starts, not when it ends.
        if (recyclerView instanceof PagerRecyclerView) ((PagerRecyclerView) recyclerView).notifyPageSelected(position);
    }
}
