/*
 * Takes the root of a LotteryItemBinder as itemView and keeps its icon, name and interval views in
 * final fields, so binding code reuses them without lookups.
 */
package com.obrovan.test;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One lottery row of LotteryAdapter: icon, name and draw interval.
 */
public class LotteryHolder extends RecyclerView.ViewHolder {
    public final ImageView iconView;
    public final TextView nameView;
    public final TextView prizeIntervalView;

    public LotteryHolder(LotteryItemBinder binding) {
        super(binding.getRoot());
        iconView = binding.lotteryIcon;
        nameView = binding.lotteryName;
        prizeIntervalView = binding.prizeInterval;
    }
}
