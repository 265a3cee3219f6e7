/*
 * Holds a cell's image and text views, passed in by whoever inflated the cell, so this class looks
 * nothing up itself.
 */
package com.obrovan.test;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** One quick-amount cell of QuickMoneyAdapter2: its picture and its amount. */
public class QuickMoneyViewHolder extends RecyclerView.ViewHolder {
    final ImageView image;
    final TextView text;

    public QuickMoneyViewHolder(View itemView, ImageView image, TextView text) {
        super(itemView);
        this.image = image;
        this.text = text;
    }
}
