/*
 * RecyclerView holder that uses a TitleBinding's root as its item view and keeps the binding's
 * titleText view in textView.
 */
package com.obrovan.test;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class TextViewHolder4 extends RecyclerView.ViewHolder {

    public TextView textView;

    public TextViewHolder4(TitleBinding binding) {
        super(binding.getRoot());

        textView = binding.titleText;
    }
}
