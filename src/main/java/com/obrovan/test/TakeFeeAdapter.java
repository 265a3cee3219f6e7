/*
 * RecyclerView adapter for withdrawal records: each bound row shows the fee detail, a formatted
 * time and a coloured status, and its item layout is tagged with the row's position. The adapter
 * itself is the click listener for every row and forwards the tagged position to the
 * ActivityCallback given through setCallback.
 */
package com.obrovan.test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alpha.common.ColorIds;

import java.util.Date;
import java.util.Locale;

public class TakeFeeAdapter extends BaseRecyclerAdapter<WithdrawalRecord, TakeFeeViewHolder> implements View.OnClickListener {
    private ActivityCallback callback;

    public TakeFeeAdapter() {
        setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(@NonNull TakeFeeViewHolder holder, int position) {
        Context context = ViewHolderUtils.contextOf(holder);
        WithdrawalRecord item = getItem(position);

        // onClick later casts this tag back to Integer, so it must stay an int position.
        holder.itemLayout.setTag(position);
        holder.itemLayout.setOnClickListener(this);

        // The currency unit is appended only when the feature check passes; otherwise the raw
        // detail is shown.
        if (FeatureUtil.isEnabled(context)) {
            holder.detailText.setText(String.format(Locale.SIMPLIFIED_CHINESE,
                    "%s%s", item.getTakeFeeDetail(), AppConfig.CURRENCY_UNIT.get(context)));
        } else {
            holder.detailText.setText(item.getTakeFeeDetail());
        }

        try {
            // The record time is a string of epoch milliseconds; if it fails to parse, the stack
            // trace is printed and the time text keeps whatever it held before.
            holder.timeText.setText(DateUtils.format(new Date(Long.parseLong(item.getTakeFeeTime())),
                    "yyyy-MM-dd HH:mm:ss"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only status "0101" gets the highlight colour; every other value, including null, gets
        // the normal colour.
        if ("0101".equals(item.getTakeFeeStatus())) {
            holder.statusText.setTextColor(ContextCompat.getColor(context, ColorIds.statusHighlight));
        } else {
            holder.statusText.setTextColor(ContextCompat.getColor(context, ColorIds.statusNormal));
        }

        holder.statusText.setText(item.getStatusDesc());
    }



    @NonNull
    @Override
    public TakeFeeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TakeFeeBinding inflate = TakeFeeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        TakeFeeViewHolder holder = new TakeFeeViewHolder(inflate);

        return holder;
    }

    @Override
    public void onViewRecycled(@NonNull TakeFeeViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public void setCallback(ActivityCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            callback.onItemClick((Integer) v.getTag());
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
