/*
 * Wraps one or more adapters and appends a single footer item that shows a progress bar while
 * loading. The constructor passes the given adapters plus a new LoadingItemAdapter to
 * WrapperAdapter, then reads the footer back as the last adapter it holds; setLoading forwards to
 * that footer.
 */
package com.alpha.common.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alpha.common.IdRes;
import com.obrovan.test.ViewUtils;

public class LoadMoreAdapter extends WrapperAdapter {
    private final LoadingItemAdapter footerAdapter;

    public LoadMoreAdapter(int layoutRes, RecyclerView.Adapter<?>... adapters) {
        super(concatAdapters(adapters, new LoadingItemAdapter(layoutRes)));
        RecyclerView.Adapter<?>[] derived = getAdapters();
        footerAdapter = (LoadingItemAdapter) derived[derived.length - 1];
    }

    /**
     * Copies into an array one slot longer with the footer last, leaving the input array as it
     * was; with no adapters the footer is the only entry.
     */
    private static RecyclerView.Adapter<?>[] concatAdapters(RecyclerView.Adapter<?>[] adapters, RecyclerView.Adapter<?> adapter) {
        RecyclerView.Adapter<?>[] output = new RecyclerView.Adapter[adapters.length + 1];
        System.arraycopy(adapters, 0, output, 0, adapters.length);
        output[adapters.length] = adapter;
        return output;
    }

    public void setLoading(boolean loading) {
        footerAdapter.setLoading(loading);
    }

    /**
     * Always exactly one item with stable id 0. It keeps the last bound holder so that setLoading
     * can toggle the progress bar directly instead of waiting for a rebind.
     */
    static class LoadingItemAdapter extends RecyclerView.Adapter<LoadMoreAdapter.LoadingItemAdapter.LoadingViewHolder> {
        private final int layoutRes;
        private boolean loading;
        private LoadingViewHolder holder;

        public LoadingItemAdapter(int layoutRes) {
            this.layoutRes = layoutRes;
            setHasStableIds(true);
        }

        @Override
        public void onBindViewHolder(LoadingViewHolder holder, int position) {
            ViewUtils.setVisible(holder.progressBar, loading);
            this.holder = holder;
        }

        @Override
        public LoadingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LoadingViewHolder holder = new LoadingViewHolder(ViewUtils.inflate(layoutRes, parent));
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            // Full span makes the footer cover every column of a staggered grid rather than one.
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }

            return holder;
        }

        @Override
        public void onViewRecycled(LoadingViewHolder holder) {
            // A recycled holder may be reused for another position, so the reference is dropped
            // and setLoading falls back to notifyItemChanged.
            this.holder = null;
        }

        /**
         * Repeated calls with the same value do nothing, so no extra rebinds or change
         * notifications are sent.
         */
        public void setLoading(boolean loading) {
            if (this.loading != loading) {
                this.loading = loading;
                if (holder != null) {
                    onBindViewHolder(holder, 0);
                } else {
                    notifyItemChanged(0);
                }
            }
        }

        @Override
        public int getItemCount() {
            return 1;
        }

        @Override
        public long getItemId(int position) {
            return 0L;
        }

        static class LoadingViewHolder extends RecyclerView.ViewHolder {
            ProgressBar progressBar;

            public LoadingViewHolder(View itemView) {
                super(itemView);
                progressBar = itemView.findViewById(IdRes.progress_bar);
            }
        }
    }
}
