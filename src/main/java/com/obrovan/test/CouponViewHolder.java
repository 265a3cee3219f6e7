/*
 * Holds the views of one coupon card, taken once from a CardLayoutBinding when the holder is
 * created, so binding code needs no lookups. Condition rows go into childLayout, which sits inside
 * childContainer.
 */
package com.obrovan.test;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One gift (courtesy) card of CouponAdapter: amount, title, description, the expand/collapse marks,
 * the condition rows (childLayout inside childContainer), their "more" button and the unclaimed count.
 */
public class CouponViewHolder extends RecyclerView.ViewHolder {
    public final View rootView;
    public final TextView moneyText;
    public final TextView titleText;
    public final TextView contentText;
    public final ImageView expandIcon;
    public final View collapseIcon;
    public final LinearLayout childContainer;
    public final LinearLayout childLayout;
    public final TextView moreButton;
    public final TextView ungetTotalText;

    /**
     * The layout's generic names carry other roles here: valueView is the amount, labelView the
     * description, imageView and secondaryCard the expand and collapse marks, bodyContainer and
     * footerContainer the condition container and rows, statusView the more button and metaView
     * the unclaimed count.
     */
    public CouponViewHolder(@NonNull CardLayoutBinding binding) {
        super(binding.getRoot());
        rootView = binding.getRoot();
        moneyText = binding.valueView;
        titleText = binding.titleView;
        contentText = binding.labelView;
        expandIcon = binding.imageView;
        collapseIcon = binding.secondaryCard;
        childContainer = binding.bodyContainer;
        childLayout = binding.footerContainer;
        moreButton = binding.statusView;
        ungetTotalText = binding.metaView;
    }
}
