/*
 * Holds the one TextView of a TextItemBinding, with the binding's root as the item view.
 */
package com.obrovan.test;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class TextViewHolder3 extends RecyclerView.ViewHolder {
    public TextView textView;

    public TextViewHolder3(TextItemBinding viewBinding) {
        super(viewBinding.getRoot());
        this.textView = viewBinding.textView;
    }
}
