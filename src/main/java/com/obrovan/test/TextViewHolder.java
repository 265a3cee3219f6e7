/*
 * RecyclerView holder built on an ItemBinding root that exposes its questionName text view for
 * binding.
 */
package com.obrovan.test;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class TextViewHolder extends RecyclerView.ViewHolder {
    public TextView textView;

    public TextViewHolder(ItemBinding b) {
        super(b.getRoot());
        textView = b.questionName;
    }
}
