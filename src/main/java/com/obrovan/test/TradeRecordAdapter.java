/*
 * Binds trade records (ListItemData) into rows showing the user code, a signed and colored amount,
 * the trade time and the type description.
 */
package com.obrovan.test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alpha.common.ColorIds;

import java.util.Date;
import java.util.Locale;

public class TradeRecordAdapter extends BaseRecyclerAdapter<ListItemData, TradeViewHolder> {
    public TradeRecordAdapter() {
        setHasStableIds(true);
    }

    /**
     * Stable ids are positions, so a record that moves is given a new id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public TradeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TradeViewHolder(TradeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final TradeViewHolder holder, final int position) {
        Context context = ViewHolderUtils.contextOf(holder);
        ListItemData item = getItem(position);
        holder.userCodeText.setText(item.getUserCode());
        // Negative amounts keep the minus from NumberFormatUtils and take the negative color; zero
        // and positive amounts take the positive color and a "+" prefix, so 0 shows as "+"
        // followed by the formatted zero.
        if (item.getAmount() < 0) {
            holder.amountText.setTextColor(ContextCompat.getColor(context, ColorIds.trade_amount_negative));
            holder.amountText.setText(NumberFormatUtils.format(item.getAmount()));
        } else {
            holder.amountText.setTextColor(ContextCompat.getColor(context, ColorIds.trade_amount_positive));
            holder.amountText.setText(String.format(Locale.SIMPLIFIED_CHINESE, "+%s", NumberFormatUtils.format(item.getAmount())));
        }
        // The trade time is parsed from a string as epoch milliseconds; a null or non-numeric
        // value throws, the trace is printed, and the time text is left unchanged.
        try {
            holder.timeText.setText(DateUtils.format(new Date(Long.parseLong(item.getTradeTime())), "yyyy-MM-dd HH:mm:ss"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.typeText.setText(item.getTradeTypeDesc());
    }

    @Override
    public void onViewRecycled(@NonNull final TradeViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
