/*
 * Shows a list of user bank cards, each row with an icon, a bank name and a masked card number.
 * The row whose position matches the selected position gets a red border and a selection mark.
 * Each row stores its position in the view tag, and a click passes that position to the
 * ActivityCallback the caller set. The selection is only stored here: setSelectedPosition does not
 * notify the list, so rows show a new selection only after they are rebound.
 */
package com.obrovan.test;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alpha.tg050201.R;

public class BankCardAdapter2 extends BaseRecyclerAdapter<LotUserBank, BankCardViewHolder> implements View.OnClickListener {

    /**
     * Receives row positions from onClick. While it is null, clicks are ignored.
     */
    private ActivityCallback clickListener;
    /**
     * Defaults to 0, so the first row is styled as selected until a caller sets another position,
     * provided that row has a user bank id.
     */
    private int selectedPosition;

    public BankCardAdapter2() {
        // The stable ids are the positions themselves, as getItemId returns them.
        setHasStableIds(true);
    }

    @NonNull
    @Override
    public BankCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BankCardViewHolder(WithdrawBankCardItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BankCardViewHolder holder, int position) {
        Context context = ViewHolderUtils.contextOf(holder);
        LotUserBank item = getItem(position);
        // Stores the position on the row so the one shared click listener can tell which row was
        // pressed.
        holder.cardLayout.setTag(position);
        holder.cardLayout.setOnClickListener(this);
        // Rows without an image URL fall back to the bundled bank icon.
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            ImageLoader.loadImageWithoutPlaceholder(holder.bankIcon, item.getImgUrl(), context);
        }
        else {
            holder.bankIcon.setImageResource(R.drawable.ic_bank);
        }
        // Only rows with a user bank id get a name, a masked number and selection styling. Other
        // rows set their icon and clear the rest.
        if (!TextUtils.isEmpty(item.getUserBankId())) {
            holder.bankName.setText(item.getOpenBankName());

            if (!TextUtils.isEmpty(item.getBankNo())) {
                // A number of eight characters or fewer is fully masked with one star fewer than
                // its length. For example, a 6-digit number shows 5 stars.
                if (item.getBankNo().length() <= 8) {
                    StringBuilder builder = new StringBuilder();
                    for (int index = 0; index < item.getBankNo().length() - 1; index++) {
                        builder.append("*");
                    }
                    holder.cardNumber.setText(builder.toString());
                }
                else {
                    // A longer number keeps its first and last four characters and stars the
                    // middle. For example, 1234567890123456 (16 digits) becomes 1234********3456,
                    // with 16 - 8 = 8 stars.
                    StringBuilder builder = new StringBuilder(item.getBankNo().substring(0, 4));
                    for (int index = 0; index < item.getBankNo().length()-8; index++) {
                        builder.append("*");
                    }
                    builder.append(item.getBankNo().substring(item.getBankNo().length()-4));
                    holder.cardNumber.setText(builder.toString());
                }

            }

            // Both branches set the background and the mark, so a recycled row never keeps the
            // styling of its previous item.
            if (position == selectedPosition) {
                holder.cardLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_corner5dp_border05dp_red_d82e2f));
                ViewUtils.setVisible(holder.selectedMark, true);
            }
            else {
                holder.cardLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_corner5dp_border05dp_white_dc));
                ViewUtils.setVisible(holder.selectedMark, false);
            }
        }
        else {
            holder.bankName.setText("");
            holder.cardNumber.setText("");
            holder.cardLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_corner5dp_border05dp_white_dc));
            ViewUtils.setVisible(holder.selectedMark, false);
        }

    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item keeps its id only while its index stays the same.
        return position;
    }

    @Override
    public void onViewRecycled(@NonNull BankCardViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public void setClickListener(ActivityCallback clickListener) {
        this.clickListener = clickListener;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // The tag holds the Integer position set in onBindViewHolder.
            clickListener.onItemClick((Integer)v.getTag());
        }
    }

}
