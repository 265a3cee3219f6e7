package com.obrovan.test;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the container, icon and name views of a room item binding.
 */
public class RoomViewHolder extends RecyclerView.ViewHolder {

    public FrameLayout container;
    public ImageView icon;
    public TextView name;

    public RoomViewHolder(RoomItemBinding binding) {
        super(binding.getRoot());
        container = binding.container;
        icon = binding.icon;
        name = binding.name;
    }
}
