/*
 * A plain holder; the views are passed in rather than looked up, and all fields are public for the
 * adapter to use.
 */
package com.obrovan.test;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One wallet row of the transfer page: its name, balance and refresh button, and the countdown
 * that locks the button.
 */
public class PlatformViewHolder extends RecyclerView.ViewHolder {
    public TextView name;
    public TextView balance;
    public TextView button;
    /**
     * The row's running countdown, null until one is assigned.
     */
    public CountDownTimer timer;

    public PlatformViewHolder(View itemView, TextView name, TextView balance, TextView button) {
        super(itemView);
        this.name = name;
        this.balance = balance;
        this.button = button;
    }
}
