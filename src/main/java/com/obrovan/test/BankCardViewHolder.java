/*
 * Holds references to the views of a bank-card list row so an adapter can fill them without
 * looking them up again. The two constructors serve two different row layouts. One copies the full
 * set of card, status, price and add-card views from ItemBankCardBinding. The other copies only
 * the icon, bank name, card number and selected-mark views from WithdrawBankCardItemBinding.
 * Fields the chosen constructor does not set stay null, so binding code must touch only the fields
 * its layout supplies.
 */
package com.obrovan.test;

import android.view.View;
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
     * cardLayout is set by both constructors, so code reading it works for either row type;
     * selectedMark is set only for the withdraw row.
     */
    public View cardLayout, selectedMark;
    public LinearLayout addCardLayout;
    public ImageView bankIcon;
    public TextView bankName, cardNumber;
    public ImageView bankLogoImage, addCardIcon;
    public TextView accountNameText, bankNameText, openBankNameText, bankNoText, actionButton;


    /**
     * Full card row: bankIcon, bankName, cardNumber and selectedMark are left null for this
     * layout.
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
        this.cardLayout = binding.cardLayout;
        this.addCardLayout = binding.addCardLayout;
        this.bankLogoImage = binding.bankLogoImage;
        this.addCardIcon = binding.addCardIcon;
        this.accountNameText = binding.accountNameText;
        this.bankNameText = binding.bankNameText;
        this.openBankNameText = binding.openBankNameText;
        this.bankNoText = binding.bankNoText;
        this.actionButton = binding.actionButton;
    }

    /** The withdraw screen's card row (BankCardAdapter2): icon, bank, number and the selected mark. */
    public BankCardViewHolder(WithdrawBankCardItemBinding binding) {
        super(binding.getRoot());
        // In the withdraw row, cardLayout points at the whole row's root container.
        this.cardLayout = binding.rootContainer;
        this.bankIcon = binding.bankImage;
        this.bankName = binding.bankName;
        this.cardNumber = binding.cardNo;
        this.selectedMark = binding.cornerIcon;
    }
}
