/*
 * Copies the binding's ten views into final fields so the slip adapter can reach them straight
 * from the holder. The binding object itself is not kept.
 */
package com.obrovan.test;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** One row of the bet slip ({@link SlipAdapter}), holding the views of its {@link BetItemBinding}. */
public class BetViewHolder extends RecyclerView.ViewHolder {
    public final ImageView numberIcon;
    public final TextView numberText;
    public final TextView oddsText;
    public final TextView betAmountText;
    public final TextView betEquivalentText;
    public final EditText amountInput;
    public final TextView amountMirror;
    public final TextView amountEquivalentText;
    public final View actionButton;
    public final View focusView;

    public BetViewHolder(BetItemBinding binding) {
        // The binding's LinearLayout root becomes itemView, the view that RecyclerView recycles
        // for this row.
        super(binding.getRoot());
        numberIcon = binding.numberIcon;
        numberText = binding.numberText;
        oddsText = binding.oddsText;
        betAmountText = binding.betAmountText;
        betEquivalentText = binding.betEquivalentText;
        amountInput = binding.amountInput;
        amountMirror = binding.amountMirror;
        amountEquivalentText = binding.amountEquivalentText;
        actionButton = binding.actionButton;
        focusView = binding.focusView;
    }
}
