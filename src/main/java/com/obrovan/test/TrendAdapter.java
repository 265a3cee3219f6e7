/*
 * A RecyclerView adapter for trend rows. Each row is a padded TextView created in code, whose text
 * comes from TrendTextPageFragment.balls for the row at that position. The list is held by
 * reference and may be null, which shows no rows. The list is swapped by setItems and the tab
 * index by setSelectedTab.
 */
package com.obrovan.test;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Rows of the draw-number trend tab: each period with the balls of the selected tab (numbers,
 * big/small, odd/even, dragon/tiger).
 */
public class TrendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final String gameCode;
    private List<TrendRow> items;
    private int selectedTab;

    public TrendAdapter(Context context, List<TrendRow> items, String gameCode) {
        this.context = context;
        this.items = items;
        this.gameCode = gameCode;
    }

    public void setItems(List<TrendRow> items) {
        this.items = items;
    }

    public void setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The views are built in code, not inflated, and setPadding values are raw pixels rather
        // than dp.
        TextView text = new TextView(context);
        text.setPadding(16, 8, 16, 8);
        // An anonymous subclass is used because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(text) {};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(TrendTextPageFragment.balls(items.get(position)));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called while items is null.
        return items == null ? 0 : items.size();
    }
}
