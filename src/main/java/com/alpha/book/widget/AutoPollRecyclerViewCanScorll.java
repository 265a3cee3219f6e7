/*
 * A RecyclerView that scrolls itself by a fixed step every 16 ms until it is touched.
 * startAutoScroll and stopAutoScroll set the running flag and post or remove a single
 * ScrollRunner, which re-posts itself only while the view is running and enabled. A press pauses
 * the scrolling, and a release or cancel resumes it.
 */
package com.alpha.book.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class AutoPollRecyclerViewCanScorll extends RecyclerView {
    ScrollRunner scrollTask;
    private boolean running;
    private boolean scrollEnabled;

    public AutoPollRecyclerViewCanScorll(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        scrollTask = new ScrollRunner(this, 2, 2);
    }

    /**
     * If scrolling is already running, the pending task is removed first, so only one runner is
     * queued at a time.
     */
    public void startAutoScroll() {
        getAdapter().notifyDataSetChanged();
        if (this.running)
            stopAutoScroll();
        scrollEnabled = true;
        running = true;
        postDelayed(scrollTask, 16);
    }

    public void stopAutoScroll() {
        running = false;
        removeCallbacks(scrollTask);
    }

    @Override
    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        switch (paramMotionEvent.getAction()) {
            default:
                break;
            // Action 0 is a press: scrolling stops and the parent is told not to intercept, so
            // this list keeps the gesture; returning true means the press never reaches
            // RecyclerView's own handling.
            case 0:
                if (this.running) {
                    stopAutoScroll();
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            // Release (1), cancel (3) and outside (4) restart scrolling only once an earlier start
            // has set scrollEnabled.
            case 1:
            case 3:
            case 4:
                if (scrollEnabled) {
                    startAutoScroll();
                }
        }
        return super.onTouchEvent(paramMotionEvent);
    }

    static class ScrollRunner implements Runnable {
        private static int dx;
        private static int dy;
        private final WeakReference<AutoPollRecyclerViewCanScorll> viewRef;

        public ScrollRunner(AutoPollRecyclerViewCanScorll recyclerView, int mAddX, int mAddY) {
            viewRef = new WeakReference<>(recyclerView);
            dx = mAddX;
            dy = mAddY;
        }

        @Override
        public void run() {
            // The runner holds only a weak reference, so the view can be collected while a task is
            // still queued; the loop ends once the view is gone or either flag is false.
            synchronized (viewRef) {
                AutoPollRecyclerViewCanScorll recyclerView = viewRef.get();
                if (recyclerView != null && recyclerView.running && recyclerView.scrollEnabled) {
                    recyclerView.scrollBy(dx, dy);
                    recyclerView.postDelayed(recyclerView.scrollTask, 16);
                }
            }
        }
    }
}
