/*
 * A RecyclerView holder built from a TradeBinding. The item view is the binding's root, and the
 * item layout and four TextViews (type, amount, time, balance) are copied into public fields for
 * the adapter to fill.
 */
package com.obrovan.test;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** One balance-change row: type, amount, time and the balance after it. */
public class TradeHolder extends RecyclerView.ViewHolder {
    public LinearLayout itemLayout;
    public TextView typeView;
    public TextView amountView;
    public TextView timeView;
    public TextView balanceView;

    public TradeHolder(TradeBinding binding) {
        super(binding.getRoot());
        itemLayout = binding.itemLayout;
        typeView = binding.typeView;
        amountView = binding.amountView;
        timeView = binding.timeView;
        balanceView = binding.balanceView;
    }
}
