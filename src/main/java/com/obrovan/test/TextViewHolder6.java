/*
 * Keeps the title and detail text views of a TextPairBinding row so an adapter can fill both
 * without looking them up on each bind.
 */
package com.obrovan.test;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class TextViewHolder6 extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView detailView;

    public TextViewHolder6(TextPairBinding binding) {
        super(binding.getRoot());
        this.titleView = binding.titleView;
        this.detailView = binding.detailView;
    }
}
