/*
 * Takes the item binding's views once in the constructor, so binding code reaches them as plain
 * final fields without lookups. The binding object itself is not kept. Its root becomes the
 * holder's itemView, which RecyclerView positions and recycles.
 */
package com.obrovan.test;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one promotion-link card of {@link BonusGroupAdapter}.
 */
public class BonusGroupViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout rootLayout;
    public final TextView codeText;
    public final TextView typeText;
    public final TextView rateText;
    public final TextView statusText;
    public final CardView primaryCard;
    public final CardView secondaryCard;

    public BonusGroupViewHolder(ItemBonusGroupBinding binding) {
        // The binding's root must be passed to super, because RecyclerView.ViewHolder rejects a
        // null itemView.
        super(binding.getRoot());
        rootLayout = binding.rootLayout;
        codeText = binding.codeText;
        typeText = binding.typeText;
        rateText = binding.rateText;
        statusText = binding.statusText;
        primaryCard = binding.primaryCard;
        secondaryCard = binding.secondaryCard;
    }
}
