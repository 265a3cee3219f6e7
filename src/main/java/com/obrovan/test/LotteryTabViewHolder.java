/*
 * Keeps the six views of one lottery cell (container, icon, name, period, time and number grid),
 * read once from an ItemLotteryTabBinding whose root becomes the item view; an adapter fills them
 * on each bind with no further lookups.
 */
package com.obrovan.test;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of one lottery in the chat room's lottery tab row (LotteryAdapter2).
 */
public class LotteryTabViewHolder extends RecyclerView.ViewHolder {

    public final LinearLayout container;
    public final ImageView icon;
    public final TextView nameText;
    public final TextView periodText;
    public final TextView timeText;
    public final GridView numberList;

    public LotteryTabViewHolder(ItemLotteryTabBinding binding) {
        super(binding.getRoot());
        container = binding.container;
        icon = binding.icon;
        nameText = binding.nameText;
        periodText = binding.periodText;
        timeText = binding.timeText;
        numberList = binding.numberList;
    }
}
