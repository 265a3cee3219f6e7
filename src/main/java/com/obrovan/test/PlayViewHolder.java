/*
 * Takes the root, the title and the nested play RecyclerView from an ItemPlayBinding once; this
 * holder sets no adapter on the nested list.
 */
package com.obrovan.test;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One play group of PlayListAdapter: its title and the grid of its plays.
 */
public class PlayViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final RecyclerView playRecycler;

    public PlayViewHolder(ItemPlayBinding binding) {
        super(binding.getRoot());
        titleView = binding.playTitle;
        playRecycler = binding.playRecycler;
    }
}
