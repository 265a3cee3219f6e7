/*
 * RecyclerView holder for a row with one stroked square text view. The binding's root becomes
 * itemView, and the text view is kept as a public field.
 */
package com.obrovan.test;

import androidx.recyclerview.widget.RecyclerView;

import com.alpha.common.widget.StrokeSquareTextView;

public class StrokeTextViewHolder extends RecyclerView.ViewHolder {

    public StrokeSquareTextView strokeText;

    public StrokeTextViewHolder(StrokeTextBinding binding) {
        super(binding.getRoot());
        strokeText = binding.strokeText;
    }
}
