/*
 * A RecyclerView row holder made from a TitleBinding: its item view is the binding's root, and it
 * keeps the title TextView for binding text.
 */
package com.obrovan.test;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Row holder of TitleListAdapter: the title text of a TitleBinding. */
public class TitleHolder extends RecyclerView.ViewHolder {
    public TextView titleView;

    public TitleHolder(TitleBinding binding) {
        super(binding.getRoot());
        titleView = binding.titleText;
    }
}
