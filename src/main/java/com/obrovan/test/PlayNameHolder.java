/*
 * Keeps the row view and its name TextView, passed in by the adapter so binding needs no lookup.
 */
package com.obrovan.test;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One play name of LotteryCategoryAdapter: the row's frame and its text.
 */
public class PlayNameHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;

    public PlayNameHolder(View itemView, TextView nameView) {
        super(itemView);
        this.nameView = nameView;
    }
}
