/*
 * Caches the six views of one chase-plan row from a MultipleItemBinding, so binding code can fill
 * the period, multiple, amount and time and wire the plus and minus taps. The fields are public
 * and not final, so other code may reassign them.
 */
package com.obrovan.test;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the chase plan: period, multiple with plus and minus, amount and draw time.
 */
public class LotteryViewHolder extends RecyclerView.ViewHolder {
    public TextView periodNo;
    public EditText multipleEdit;
    public TextView amountText;
    public TextView plusButton;
    public TextView minusButton;
    public TextView timeText;

    public LotteryViewHolder(MultipleItemBinding binding) {
        super(binding.getRoot());
        this.periodNo = binding.periodNo;
        this.multipleEdit = binding.multipleEdit;
        this.amountText = binding.amountText;
        this.plusButton = binding.plusButton;
        this.minusButton = binding.minusButton;
        this.timeText = binding.timeText;
    }
}
