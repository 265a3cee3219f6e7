/*
 * A RecyclerView holder for one text item, with its text view kept in a field.
 */
package com.obrovan.test;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Holder of one text item: the item view and its text view. */
public class TextItemViewHolder extends RecyclerView.ViewHolder {
    public TextView textView;

    /**
     * itemView and textView are passed separately; nothing checks that textView lies inside
     * itemView.
     */
    public TextItemViewHolder(View itemView, TextView textView) {
        super(itemView);
        this.textView = textView;
    }
}
