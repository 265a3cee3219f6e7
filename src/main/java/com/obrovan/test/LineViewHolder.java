/*
 * Row holder for the line list. On creation it copies the row binding's views into package-private
 * final fields, so an adapter binds rows by reading these fields directly.
 */
package com.obrovan.test;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A row of the line list: the selection icon, name, best-line label, latency bars and loading spinner. */
public class LineViewHolder extends RecyclerView.ViewHolder {
    final View root;
    final ImageView icon;
    final TextView name;
    final TextView bestLabel;
    final LatencyBarView latencyView;
    final View loadingView;

    public LineViewHolder(ItemLineBinding binding) {
        super(binding.getRoot());
        // root is the same view that was passed to super, so it is the holder's itemView.
        root = binding.getRoot();
        icon = binding.icon;
        name = binding.name;
        bestLabel = binding.bestLabel;
        latencyView = binding.latencyView;
        loadingView = binding.loadingView;
    }
}
