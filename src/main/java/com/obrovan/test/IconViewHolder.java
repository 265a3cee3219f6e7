/*
 * Keeps the icon image view of an icon item binding, rooted at the binding's root view.
 */
package com.obrovan.test;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class IconViewHolder extends RecyclerView.ViewHolder {

    public ImageView icon;

    public IconViewHolder(IconItemBinding binding) {
        super(binding.getRoot());
        icon = binding.icon;
    }
}
