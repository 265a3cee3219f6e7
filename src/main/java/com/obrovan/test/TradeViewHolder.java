/*
 * A RecyclerView holder made from a TradeItemBinding. The row view is the binding root, and its
 * four TextViews are kept in final fields, so the holder always points at the same views.
 */
package com.obrovan.test;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one team transaction row of {@link TradeRecordAdapter}.
 */
public class TradeViewHolder extends RecyclerView.ViewHolder {
    public final TextView userCodeText;
    public final TextView typeText;
    public final TextView amountText;
    public final TextView timeText;

    public TradeViewHolder(TradeItemBinding binding) {
        super(binding.getRoot());
        userCodeText = binding.userCodeText;
        typeText = binding.typeText;
        amountText = binding.amountText;
        timeText = binding.timeText;
    }
}
