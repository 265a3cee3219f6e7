/*
 * Keeps the square text view from its binding so callers can reach it directly. It is a plain
 * holder, not a RecyclerView.ViewHolder.
 */
package com.obrovan.test;

import com.alpha.common.widget.SqureTextView;

public class SquareTextViewHolder {

    public SquareTextViewHolder(SquareTextBinding binding) {
        squareText = binding.squareText;
    }

    public SqureTextView squareText;
}
