/*
 * Wraps a cover-item row for a RecyclerView. It uses the binding's root as the item view and
 * copies the binding's cover, icon, title, subtitle and time views into public fields for direct
 * access.
 */
package com.obrovan.test;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder5 extends RecyclerView.ViewHolder {

    public ImageView coverView;
    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView timeView;

    public ItemViewHolder5(CoverItemBinding b5Binding) {
        super(b5Binding.getRoot());
        this.iconView = b5Binding.iconImage;
        this.titleView = b5Binding.titleText;
        this.coverView = b5Binding.coverImage;
        this.subtitleView = b5Binding.subtitleText;
        this.timeView = b5Binding.timeText;
    }
}
