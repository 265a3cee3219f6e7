/*
 * View holder built from a text binding; it keeps the binding's text view as label for the adapter
 * to fill.
 */
package com.obrovan.test;

import androidx.recyclerview.widget.RecyclerView;

import com.alpha.common.widget.AlphaTextView;

public class TextItemHolder extends RecyclerView.ViewHolder {
    public AlphaTextView label;

    public TextItemHolder(ItemTextBinding2 itemTextBinding) {
        super(itemTextBinding.getRoot());
        this.label = itemTextBinding.textView;
    }
}
