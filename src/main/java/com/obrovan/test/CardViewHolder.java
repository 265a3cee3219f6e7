/*
 * Holds the thumbnail, title, subtitle and time views of one card row, read once from its binding
 * so an adapter can fill them directly when it binds a card.
 */
package com.obrovan.test;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class CardViewHolder extends RecyclerView.ViewHolder {
    public ImageView thumbnail;
    public TextView titleView;
    public TextView subtitleView;
    public TextView timeView;

    public CardViewHolder(CardBinding binding) {
        super(binding.getRoot());
        thumbnail = binding.thumbnail;
        titleView = binding.titleView;
        subtitleView = binding.subtitleView;
        timeView = binding.timeView;
        TextView optionsView = binding.optionsView;
    }
}
