/*
 * Binds each cart row from either a BetDetail or a plain BetOrder, chosen per item at bind time.
 * The currency symbol is read from AppConfig on every bind, and all numbers are formatted with a
 * fixed Chinese locale.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alpha.tg050201.R;

import java.util.Locale;

/**
 * The bet cart shown before a bet is sent: one row per order (play, numbers, bets x cost x
 * multiple). The chase confirm fills it with BetDetail rows, which add the period and its multiple.
 */
public class BetCartAdapter extends BaseRecyclerAdapter<BetOrder, BetCartViewHolder> {

    @NonNull
    @Override
    public BetCartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BetCartViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_chat_bet_cart, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BetCartViewHolder holder, int position) {
        // Read through List<?> so that an item can be tested for BetDetail regardless of the
        // declared element type.
        Object item = ((java.util.List<?>) items).get(position);
        String symbol = AppConfig.CURRENCY_SYMBOL.get(holder.itemView.getContext());
        if (item instanceof BetDetail) {
            BetDetail detail = (BetDetail) item;
            holder.playText.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s  %s",
                    detail.getPeriodNo(), detail.getPlayChildName()));
            holder.numberText.setText(detail.getLotteryNumber());
            // The shown multiple is the order's multiple times the chase multiple: 3 bets with
            // multiple 2 and chase multiple 5 show 3, then the symbol and the formatted cost, then
            // x 10.
            holder.amountText.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%d x %s%s x %d",
                    detail.getBetCount(), symbol, NumberFormatUtils.format(detail.getCostAmount()),
                    detail.getMulti() * detail.getTrackMulti()));
        } else {
            BetOrder order = (BetOrder) item;
            holder.playText.setText(order.getPlayChildName());
            holder.numberText.setText(order.getLotteryNumber());
            holder.amountText.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%d x %s%s x %d",
                    order.getBetCount(), symbol, NumberFormatUtils.format(order.getCostAmount()),
                    order.getMulti()));
        }
    }
}
