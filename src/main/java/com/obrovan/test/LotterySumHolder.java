/*
 * Holds the four views of one draw row, read once from a LotterySumItemBinding whose root becomes
 * the item view, so an adapter can fill them on every bind without looking them up again; the
 * fields are final and set only here.
 */
package com.obrovan.test;

import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One draw of LotterySumAdapter: period, draw time, the grid of drawn numbers and the text shown
 * while the draw is pending.
 */
public class LotterySumHolder extends RecyclerView.ViewHolder {
    public final TextView periodText;
    public final TextView timeText;
    public final GridView numberGrid;
    public final TextView pendingView;

    public LotterySumHolder(LotterySumItemBinding binding) {
        super(binding.getRoot());
        periodText = binding.periodText;
        timeText = binding.timeText;
        numberGrid = binding.numberGrid;
        pendingView = binding.pendingView;
    }
}
