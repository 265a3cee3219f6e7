/*
 * RecyclerView holder for an image card, whose item view is the binding root.
 */
package com.obrovan.test;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder2 extends RecyclerView.ViewHolder {
    public CardView cardView;
    public ImageView imageView;
    public TextView titleView;
    public TextView subtitleView;

    /**
     * Copies the four views out of the binding once, so adapters reach them as plain fields.
     */
    public ItemViewHolder2(ImageCardItemBinding binding) {
        super(binding.getRoot());
        this.cardView = binding.cardView;
        this.imageView = binding.imageView;
        this.titleView = binding.titleView;
        this.subtitleView = binding.subtitleView;
    }
}
