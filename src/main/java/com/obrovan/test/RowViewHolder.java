/*
 * Exposes an ItemBallRowBinding's title box, its two texts and its two grids as fields for the
 * adapter, with the binding's whole root as the item view.
 */
package com.obrovan.test;

import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One ball row of BallRowAdapter: the title box (title and subtitle), the ball grid and the
 * quick-pick button bar.
 */
public class RowViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout root;
    public final TextView title;
    public final TextView subtitle;
    public final GridView grid;
    public final GridView buttons;

    public RowViewHolder(ItemBallRowBinding binding) {
        super(binding.getRoot());
        // root holds the title box, not the item's root view; the item's root is reachable as
        // itemView.
        root = binding.titleBox;
        title = binding.title;
        subtitle = binding.subtitle;
        grid = binding.grid;
        buttons = binding.buttons;
    }
}
