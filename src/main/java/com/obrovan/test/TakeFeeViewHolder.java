/*
 * A RecyclerView holder for one take-fee row, built from a TakeFeeBinding.
 */
package com.obrovan.test;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** One withdrawal record row: amount detail, time and status. */
public class TakeFeeViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout itemLayout;
    public TextView detailText;
    public TextView timeText;
    public TextView statusText;

    public TakeFeeViewHolder(TakeFeeBinding binding) {
        // The binding's root becomes itemView, the view RecyclerView reuses; the four views are
        // copied from the binding once, so binding code reaches them without keeping the binding.
        super(binding.getRoot());
        itemLayout = binding.itemLayout;
        detailText = binding.detailText;
        timeText = binding.timeText;
        statusText = binding.statusText;
    }
}
