/*
 * Holds the text view of a TextItemBinding as titleView for list rows.
 */
package com.obrovan.test;

import android.widget.TextView;

public class TitleViewHolder {
    public TextView titleView;

    public TitleViewHolder(TextItemBinding binding) {
        titleView = binding.textView;
    }
}
