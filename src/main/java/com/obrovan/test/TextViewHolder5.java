/*
 * RecyclerView holder built from a TextItemBinding that exposes the binding's textView for an
 * adapter to fill.
 */
package com.obrovan.test;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class TextViewHolder5 extends RecyclerView.ViewHolder {
    public TextView textView;


    public TextViewHolder5(TextItemBinding chatroomSelectorItem) {
        super(chatroomSelectorItem.getRoot());
        textView = chatroomSelectorItem.textView;
    }
}
