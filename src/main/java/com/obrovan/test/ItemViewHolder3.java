/*
 * RecyclerView holder that keeps references to the views of a ChatRankChildItemBinding, so an
 * adapter can fill a row without looking views up again.
 */
package com.obrovan.test;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

// 自定义 ViewHolder
public class ItemViewHolder3 extends RecyclerView.ViewHolder {

    public ImageView avatar;
    public TextView title, time,content;

    public ConstraintLayout container;
    public ItemViewHolder3(ChatRankChildItemBinding binding) {
        super(binding.getRoot());

        avatar = binding.avatarImage;
        title = binding.accountNameText;
        // The field time holds rechargeMoneyText, and content below holds rankText; use the
        // binding's names to know which view each field reaches.
        time = binding.rechargeMoneyText;

        this.container=binding.container;
        content=binding.rankText;
    }
}
