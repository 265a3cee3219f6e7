/*
 * Holds the items in one list and pairs each change with the matching RecyclerView notification.
 */
package com.obrovan.test;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected final List<T> items = new ArrayList<>();

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<T> getData() {
        // Returns the live list, so changes made through it are not announced to the view.
        return items;
    }

    /** Replaces the items; null clears them. */
    public void setData(List<? extends T> data) {
        items.clear();
        if (data != null) items.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<? extends T> data) {
        if (data == null || data.isEmpty()) return;
        int start = items.size();
        items.addAll(data);
        // Only the new range is announced: with 10 items, adding 5 reports positions 10 to 14.
        notifyItemRangeInserted(start, data.size());
    }

    public void remove(int position) {
        // Out-of-range positions are ignored instead of throwing.
        if (position < 0 || position >= items.size()) return;
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }
}
