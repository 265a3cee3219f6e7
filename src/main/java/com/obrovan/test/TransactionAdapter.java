/*
 * Lists trade records. Each row shows the type text, a signed amount coloured by its sign, a
 * formatted time and the balance. A long press is forwarded to an ActivityCallback with the row's
 * adapter position. Amounts and balances both go through NumberFormatUtils with 3 as the first
 * argument.
 */
package com.obrovan.test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alpha.tg050201.R;

import java.util.Date;

public class TransactionAdapter extends BaseRecyclerAdapter<TradeRecord, TradeHolder> {

    private ActivityCallback listener;

    /**
     * Ids equal positions, as the stable-id flag set in the constructor relies on.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public TransactionAdapter() {
        this.setHasStableIds(true);
    }

    public void setListener(ActivityCallback activityCallback) {
        this.listener = activityCallback;
    }

    /**
     * The position is read when the press happens. Returning false reports the long press as not
     * consumed.
     */
    private boolean onItemLongClick(TradeHolder tradeHolder, View v) {
        ActivityCallback activityCallback = this.listener;
        if (activityCallback != null) {
            activityCallback.onItemClick(tradeHolder.getAdapterPosition());
        }
        return false;
    }

    @Override
    public void onBindViewHolder(@NonNull TradeHolder tradeHolder, int position) {

        final Context context = ViewHolderUtils.contextOf(tradeHolder);
        TradeRecord item = getItem(position);
        tradeHolder.typeView.setText(item.getTypeDesc());
        // Zero and positive amounts are blue with a "+" prefix, so 0.0 shows "+" before the
        // formatted zero. Negative amounts are red and rely on the formatter to supply the minus
        // sign.
        if (item.getTradeMoney() >= 0.0d) {
            tradeHolder.amountView.setTextColor(ContextCompat.getColor(context, R.color.blue_036dfc));
            tradeHolder.amountView.setText("+" + NumberFormatUtils.format(3, item.getTradeMoney()));
        } else {
            tradeHolder.amountView.setTextColor(ContextCompat.getColor(context, R.color.trend_EC0022));
            tradeHolder.amountView.setText(NumberFormatUtils.format(3, item.getTradeMoney()));
        }
        // The trade time is a string of epoch milliseconds. If it does not parse, the exception is
        // printed and the time view keeps whatever text it had, which on a recycled holder is the
        // previous row's time.
        try {
            tradeHolder.timeView.setText(DateUtils.format(new Date(Long.parseLong(item.getTradeTime())), "yyyy-MM-dd HH:mm:ss"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tradeHolder.balanceView.setText(NumberFormatUtils.format(3, item.getMoney()));
        // The listener is set again on every bind so it captures this holder.
        tradeHolder.itemLayout.setOnLongClickListener(view -> onItemLongClick(tradeHolder, view));

    }

    @Override
    @NonNull
    public TradeHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToParent is false because RecyclerView attaches holder views itself.
        TradeBinding tradeBinding = TradeBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new TradeHolder(tradeBinding);
    }

    @Override
    public void onViewRecycled(@NonNull TradeHolder holder) {
        super.onViewRecycled(holder);
    }


}
