/*
 * Copies a FromSourceItemBinding's views into a ViewHolder, so an adapter reads them without
 * keeping the binding.
 */
package com.obrovan.test;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Keeps an article row's views: the whole row (tapped), title, date and source. */
public class FromSourceViewHolder extends RecyclerView.ViewHolder {
    public final View root;
    public final TextView titleText;
    public final TextView dateText;
    public final TextView fromText;

    public FromSourceViewHolder(FromSourceItemBinding binding) {
        super(binding.getRoot());
        // The same view passed to super, so root and itemView are one object.
        root = binding.getRoot();
        titleText = binding.titleText;
        dateText = binding.dateText;
        fromText = binding.fromText;
    }
}
