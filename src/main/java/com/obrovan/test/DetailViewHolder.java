/*
 * Keeps the title, date and value text views and the nested list view of a detail item binding,
 * with the binding's root as the item view.
 */
package com.obrovan.test;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class DetailViewHolder extends RecyclerView.ViewHolder {

    public TextView titleText;
    public TextView dateText;
    public TextView valueText;
    public RecyclerView list;

    public DetailViewHolder(DetailItemBinding binding) {
        super(binding.getRoot());
        titleText = binding.titleView;
        dateText = binding.dateView;
        valueText = binding.valueView;
        list = binding.listView;
    }
}
