/*
 * RecyclerView holder that takes its root view from a view binding and copies the binding's
 * container, icon, divider, thumbnail, title and badge views into public fields, so adapters can
 * reach them without further lookups; the fields are set only in the constructor.
 */
package com.obrovan.test;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    public ImageView thumbView;
    public ImageView iconView;
    public ImageView badgeView;


    public TextView titleView;
    public ConstraintLayout constraintLayout;


    public View dividerView;


    public ItemViewHolder(final ContentBinding binding) {
        super(binding.getRoot());
        this.constraintLayout = binding.container;
        this.iconView = binding.icon;

        this.dividerView = binding.divider;
        this.thumbView = binding.thumb;
        this.titleView = binding.title;
        this.badgeView = binding.badge;
    }
}
