package com.obrovan.test;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/** A banker-zone tile: its picture. */
public class ZoneViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;

    public ZoneViewHolder(ZoneItemBinding binding) {
        super(binding.getRoot());
        imageView = binding.image;
    }
}
