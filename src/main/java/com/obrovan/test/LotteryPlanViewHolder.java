/*
 * Wraps one LotteryPlanItemBinding for RecyclerView, using its root as the row and copying its
 * eight views into final fields, so binding code reads them straight from the holder.
 */
package com.obrovan.test;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of one chat-plan row (LotteryPlanItemBinding) for LotteryPlanAdapter.
 */
public class LotteryPlanViewHolder extends RecyclerView.ViewHolder {
    public final TextView periodText;
    public final TextView lotteryNumberText;
    public final View highlightView;
    public final LinearLayout numberContainer;
    public final TextView currentCostText;
    public final TextView totalCostText;
    public final TextView winLostText;
    public final TextView lotteryTimeText;

    public LotteryPlanViewHolder(LotteryPlanItemBinding binding) {
        // The binding's root becomes itemView; the fields hold the same view objects, so the
        // binding itself need not be kept.
        super(binding.getRoot());
        periodText = binding.periodText;
        lotteryNumberText = binding.lotteryNumberText;
        highlightView = binding.highlightView;
        numberContainer = binding.numberContainer;
        currentCostText = binding.currentCostText;
        totalCostText = binding.totalCostText;
        winLostText = binding.winLostText;
        lotteryTimeText = binding.lotteryTimeText;
    }
}
