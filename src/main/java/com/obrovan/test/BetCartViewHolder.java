/*
 * Looks up the three text views of a cart row once, when the holder is built, and fails fast if
 * the layout lacks one.
 */
package com.obrovan.test;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alpha.tg050201.R;

/** Row of the bet-cart confirm dialog (item_chat_bet_cart). */
public class BetCartViewHolder extends RecyclerView.ViewHolder {
    public final TextView playText;
    public final TextView numberText;
    public final TextView amountText;

    public BetCartViewHolder(View itemView) {
        super(itemView);
        playText = find(itemView, R.id.text_item_cart_play);
        numberText = find(itemView, R.id.text_item_cart_number);
        amountText = find(itemView, R.id.text_item_cart_amount);
    }

    private static TextView find(View root, int id) {
        TextView view = root.findViewById(id);
        // A missing id fails at once with the resource name in the message, instead of a later
        // null access during binding.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
