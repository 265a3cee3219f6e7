/*
 * Holds the views of one card row so an adapter can fill them on each bind without looking them up
 * again.
 */
package com.obrovan.test;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Every view is a public field that callers set directly. The row has views for both a card layout
 * and an add-card layout.
 */
public class AltCardViewHolder extends RecyclerView.ViewHolder {

    public ImageView bankIcon;
    public TextView bankName;
    public TextView cardNumber;
    public ConstraintLayout selectedMark;
    public ImageView arrowIcon;
    public TextView subtitle;
    public TextView description;
    public LinearLayout cardLayout;
    public LinearLayout addCardLayout;
    public ImageView typeIconImage, addCardIcon;
    public TextView accountNameText, accountNoText, actionButton, addCardText;

    /**
     * Copies each view from the generated binding once. The binding's root becomes itemView, and
     * RecyclerView recycles it together with these references.
     */
    public AltCardViewHolder(ItemDigitalBankCardBinding binding) {
        super(binding.getRoot());
        cardLayout = binding.cardLayout;
        bankIcon = binding.bankIcon;
        bankName = binding.bankName;
        cardNumber = binding.cardNumber;
        selectedMark = binding.selectedMark;
        arrowIcon = binding.arrowIcon;
        subtitle = binding.subtitle;
        description = binding.description;
        addCardLayout = binding.addCardLayout;
        typeIconImage = binding.typeIconImage;
        addCardIcon = binding.addCardIcon;
        accountNameText = binding.accountNameText;
        accountNoText = binding.accountNoText;
        actionButton = binding.actionButton;
        addCardText = binding.addCardText;
    }
}
