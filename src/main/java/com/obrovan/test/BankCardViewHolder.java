package com.obrovan.test;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public class BankCardViewHolder extends RecyclerView.ViewHolder{

    public LinearLayout rootLayout;
    public ImageView iconView;
    public TextView titleView;
    public TextView priceView;
    public TextView amountView;
    public TextView statusView;
    public TextView timeView;
    public ConstraintLayout contentLayout;
    public ImageView arrowView;


    /**
     * Copies nine views from the binding so bind code reads fields directly; the binding itself is
     * not kept.
     */
    public BankCardViewHolder(ItemBankCardBinding binding) {
        super(binding.getRoot());
        this.rootLayout = binding.rootLayout;
        this.titleView = binding.titleView;
        this.iconView = binding.iconView;
        this.priceView = binding.priceView;
        this.amountView = binding.amountView;
        this.statusView = binding.statusView;
        this.timeView = binding.timeView;
        this.contentLayout = binding.contentLayout;
        this.arrowView = binding.arrowView;
    }
}
