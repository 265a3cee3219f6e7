/*
 * Keeps a row's textView, taken from an ItemTextBinding, so adapters can set its text without
 * looking it up again.
 */
package com.obrovan.test;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class TextViewHolder2 extends RecyclerView.ViewHolder {
    public TextView textView;
    public TextViewHolder2(ItemTextBinding binding) {
        super(binding.getRoot());
        textView = binding.textView;
    }
}
