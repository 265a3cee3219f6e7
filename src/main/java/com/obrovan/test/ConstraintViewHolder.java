/*
 * RecyclerView holder that keeps the container and the title, subtitle and time views from a
 * ConstraintItemBinding, so an adapter can fill rows without looking views up again.
 */
package com.obrovan.test;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public class ConstraintViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout container;
    public TextView subtitleView;
    public TextView timeView;
    public TextView titleView;

    public ConstraintViewHolder(ConstraintItemBinding constraintItemBinding) {
        super(constraintItemBinding.getRoot());
        this.container = constraintItemBinding.container;
        this.titleView = constraintItemBinding.titleText;
        this.subtitleView = constraintItemBinding.subtitleText;
        this.timeView = constraintItemBinding.timeText;
    }
}
