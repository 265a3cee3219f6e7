/*
 * Watches the ScrollView among its inflated children and, when it can scroll no further down, asks
 * the pull-up listener for the next page. The loading and hasMore flags gate those requests and go
 * to the tail listener on every change. The caller must call finishLoadMore when a page arrives
 * and setHasMore(false) when none are left.
 */
package com.alpha.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Vertical container around a ScrollView: when the scroll view reaches its end and more data is
 * expected, it asks its listener for the next page; a tail view shows the loading state.
 */
public class LoadMoreView extends LinearLayout {
    public interface OnPullUpRefreshListener {
        void onRefresh();
    }

    public interface OnTailStateListener {
        void onTailStateChanged(boolean loading, boolean hasMore);
    }

    /**
     * loading stays true from a request until finishLoadMore, so scroll events in between send no
     * second request.
     */
    private boolean pullUpEnabled = true, hasMore = true, loading;
    private ScrollView scrollView;
    private OnTailStateListener tailListener;
    private OnPullUpRefreshListener refreshListener;

    public LoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            // Every ScrollView child gets the listener; only the last is kept in scrollView.
            if (getChildAt(i) instanceof ScrollView) {
                scrollView = (ScrollView) getChildAt(i);
                scrollView.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
                    // canScrollVertically(1) is false at the bottom, so any scroll that ends there
                    // triggers a load.
                    if (!v.canScrollVertically(1)) loadMore();
                });
            }
        }
    }

    private void loadMore() {
        if (!pullUpEnabled || !hasMore || loading || refreshListener == null) return;
        loading = true;
        notifyTail();
        refreshListener.onRefresh();
    }

    private void notifyTail() {
        if (tailListener != null) tailListener.onTailStateChanged(loading, hasMore);
    }

    public void setPullEnabled(boolean pullDown, boolean pullUp) {
        this.pullUpEnabled = pullUp;
    }

    public void setTail(View tail) {
        // The tail goes inside the scroll content when that is a LinearLayout, so it scrolls with
        // the rows; otherwise it sits below the scroll view.
        if (scrollView != null && scrollView.getChildAt(0) instanceof LinearLayout) {
            ((LinearLayout) scrollView.getChildAt(0)).addView(tail);
        } else {
            addView(tail);
        }
    }

    public void setOnTailStateListener(OnTailStateListener listener) {
        this.tailListener = listener;
    }

    public void setOnPullUpRefreshListener(OnPullUpRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        notifyTail();
    }

    public void finishLoadMore() {
        loading = false;
        notifyTail();
    }
}
