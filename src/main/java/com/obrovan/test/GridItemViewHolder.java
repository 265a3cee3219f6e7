/*
 * Holds a cell's icon and two name views, taken once from a GameItemBinding so that binding a
 * position needs no view lookups.
 */
package com.obrovan.test;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A game type cell (ChannelListAdapter's grid mode). */
public class GridItemViewHolder extends RecyclerView.ViewHolder {
    final ImageView icon;
    final TextView typeName;
    final TextView typeEnName;

    public GridItemViewHolder(GameItemBinding binding) {
        // The binding's root becomes the holder's itemView.
        super(binding.getRoot());
        icon = binding.imageGameIcon;
        typeName = binding.textGameName;
        typeEnName = binding.textGameEnName;
    }
}
