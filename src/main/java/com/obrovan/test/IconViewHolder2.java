/*
 * Keeps the icon and title views of an IconItemBinding row so an adapter can set them without
 * looking them up on each bind.
 */
package com.obrovan.test;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class IconViewHolder2 extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public TextView titleView;

    public IconViewHolder2(IconItemBinding binding) {
        super(binding.getRoot());
        this.iconView = binding.iconView;
        this.titleView = binding.titleView;
    }
}
