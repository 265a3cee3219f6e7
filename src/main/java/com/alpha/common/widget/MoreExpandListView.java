/*
 * Expandable list that shows a progress bar footer and asks a LoadingListener for more data when
 * scrolling stops at the end. It listens to its own scroll state, and setMore decides whether
 * reaching the end shows the footer and calls onLoadMore or hides the footer. The request fires
 * again on every stop at the end while hasMore stays true.
 */
package com.alpha.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import com.obrovan.test.ViewUtils;

public class MoreExpandListView extends ExpandableListView implements AbsListView.OnScrollListener {
    private boolean hasMore;
    private ProgressBar loadingView;
    private MoreExpandListView.LoadingListener loadingListener;

    public MoreExpandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFooter();
    }


    private void initFooter() {
        setOnScrollListener(this);
        loadingView = new ProgressBar(getContext());
        ViewGroup.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingView.setLayoutParams(params);
        loadingView.setPadding(ViewUtils.dpToPx( 10f,getContext()), 0, ViewUtils.dpToPx( 10f,getContext()), 0);
        // As a footer, the progress bar is counted by getAdapter, so it takes the last position
        // checked in onScrollStateChanged. It starts hidden.
        addFooterView(loadingView);
        hideFooter();
    }

    private void showFooter() {
        loadingView.setVisibility(VISIBLE);
    }

    private void hideFooter() {
        loadingView.setVisibility(GONE);
    }


    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }

    //底部滚动时要做的逻辑
    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // The end counts as reached only when the footer position itself is visible once scrolling
        // has come to rest.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getAdapter().getCount() - 1) {
            //已滚动到最后一项（footer）
            if (hasMore) {
                //还有更多
                showFooter();
                if (loadingListener != null) {
                    loadingListener.onLoadMore();
                }
            } else {
                //如果没有更多了
                hideFooter();
            }
        }
    }

    public void setLoadingListener(LoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    public void setMore(boolean more) {
        this.hasMore = more;
        // Passing true does not show the footer right away; it appears at the next stop at the
        // end.
        if (!more) {
            hideFooter();
        }
    }

    public interface LoadingListener {
        void onLoadMore();
    }
}
