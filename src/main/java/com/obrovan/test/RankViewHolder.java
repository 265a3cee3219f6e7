/*
 * Holds the views of a RankItemBinding in public fields so an adapter can fill a row without
 * keeping the binding. The binding's root becomes the item view, while rootLayout holds the
 * binding's contentLayout.
 */
package com.obrovan.test;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public class RankViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout rootLayout;

    public TextView titleText;
    public TextView subtitleText;
    public TextView valueText;

    public ImageView iconImage;


    public RankViewHolder(RankItemBinding viewBinding) {
        super(viewBinding.getRoot());
        this.rootLayout = viewBinding.contentLayout;

        this.titleText = viewBinding.titleText;
        this.subtitleText = viewBinding.subtitleText;
        this.valueText = viewBinding.valueText;

        this.iconImage = viewBinding.iconImage;
    }
}
