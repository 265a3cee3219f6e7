/*
 * Wraps a ZoneItemBinding's root as a RecyclerView row and keeps its image and name views, so
 * binding code skips the lookups.
 */
package com.obrovan.test;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A banker-zone tile: its picture and its name. */
public class ZoneViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final TextView nameView;

    public ZoneViewHolder(ZoneItemBinding binding) {
        super(binding.getRoot());
        imageView = binding.image;
        nameView = binding.name;
    }
}
