/*
 * Row holder that keeps the binding's title text view and nested RecyclerView in public fields, so
 * binding code reaches them without lookups.
 */
package com.obrovan.test;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ResultItemHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public RecyclerView numberList;

    public ResultItemHolder(ResultItemBinding binding) {
        super(binding.getRoot());
        titleView = binding.titleText;
        numberList = binding.recyclerView;
    }
}
