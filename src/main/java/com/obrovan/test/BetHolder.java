/*
 * Caches the views of one chased-period row from its BetItemBinder: the swipe layout, period
 * label, quantity field, amount, the increase and decrease buttons and delete. They are read once
 * at construction, so the adapter reaches them as fields.
 */
package com.obrovan.test;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Row holder of BetAdapter (a chased period). */
public class BetHolder extends RecyclerView.ViewHolder {
    public final SwipeItemLayout itemLayout;
    public final TextView periodView;
    public final EditText quantityEdit;
    public final TextView amountView;
    public final TextView increaseButton;
    public final TextView decreaseButton;
    public final TextView deleteButton;

    public BetHolder(BetItemBinder binding) {
        super(binding.getRoot());
        itemLayout = binding.itemLayout;
        periodView = binding.periodView;
        quantityEdit = binding.quantityEdit;
        amountView = binding.amountView;
        increaseButton = binding.increaseButton;
        decreaseButton = binding.decreaseButton;
        deleteButton = binding.deleteButton;
    }
}
