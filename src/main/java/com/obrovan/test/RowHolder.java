/*
 * Holds the container, title and divider views of one row, read once from its binding so an
 * adapter can fill them directly.
 */
package com.obrovan.test;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class RowHolder extends RecyclerView.ViewHolder {
    public RowHolder(RowBinding binding) {
        super(binding.getRoot());
        container = binding.container;
        title = binding.title;
        divider = binding.divider;
    }

    public LinearLayout container;
    public TextView title;
    public View divider;
}
