/*
 * Copies the three TextViews out of a RebateBinding so the adapter can reach them directly. The
 * binding itself is not kept; its root becomes the holder's itemView.
 */
package com.obrovan.test;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one commission row of {@link RebateRecordAdapter}.
 */
public class RebateViewHolder extends RecyclerView.ViewHolder {
    public final TextView userCodeText;
    public final TextView buyMoneyText;
    public final TextView rebateSumText;

    public RebateViewHolder(RebateBinding binding) {
        super(binding.getRoot());
        userCodeText = binding.userCodeText;
        buyMoneyText = binding.buyMoneyText;
        rebateSumText = binding.rebateSumText;
    }
}
