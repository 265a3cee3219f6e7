/*
 * Works only with a LinearLayoutManager or a subclass such as GridLayoutManager; any other layout
 * manager never triggers a load.
 */
package com.obrovan.test;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore when a list scrolled down shows its last item.
 */
public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    public abstract void onLoadMore();

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Fires on every downward scroll event at the end, so onLoadMore may run several times in
        // a row; with 20 items, last visible position 19 >= 19 triggers it.
        if (dy > 0 && manager instanceof LinearLayoutManager && recyclerView.getAdapter() != null
                && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= recyclerView.getAdapter().getItemCount() - 1) {
            onLoadMore();
        }
    }
}
