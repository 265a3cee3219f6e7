/*
 * Keeps the five views of a banker room row, taken once from its BankerItemBinding when the holder
 * is built, so binding code sets text and icons through these fields without new lookups.
 */
package com.obrovan.test;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A banker room row: type icon and text, room number, money needed, owner. */
public class BankerViewHolder extends RecyclerView.ViewHolder {
    public final ImageView iconView;
    public final TextView typeText;
    public final TextView roomNoText;
    public final TextView moneyNeededText;
    public final TextView roomOwnerText;

    public BankerViewHolder(BankerItemBinding binding) {
        super(binding.getRoot());
        iconView = binding.icon;
        typeText = binding.type;
        roomNoText = binding.roomNo;
        moneyNeededText = binding.moneyNeeded;
        roomOwnerText = binding.roomOwner;
    }
}
