/*
 * A ViewHolder built from a view binding. It keeps the binding's root as itemView and copies out
 * the name text and both grids, so the adapter binds through these fields without keeping the
 * binding.
 */
package com.obrovan.test;

import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One ball row of BallPickAdapter: the row's name, its grid of balls and its quick-pick buttons.
 */
public class UserInfo2 extends RecyclerView.ViewHolder {
    public final TextView rowName;
    public final GridView ballGrid;
    public final GridView btnGrid;

    public UserInfo2(BettingItemBinding binding) {
        super(binding.getRoot());
        rowName = binding.itemNameText;
        ballGrid = binding.bettingItemGrid;
        btnGrid = binding.bettingButtonGrid;
    }
}
