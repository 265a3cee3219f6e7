/*
 * Binds lottery entries to rows showing a name, a prize interval description and an icon loaded
 * without a placeholder. One adapter instance is every row's click handler. It reads the row
 * position from the view tag set at bind time and forwards it to the ActivityCallback.
 */
package com.obrovan.test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class LotteryAdapter extends BaseRecyclerAdapter<LotteryInfo, LotteryHolder> implements View.OnClickListener {
    private ActivityCallback clickListener;

    @Override
    public void onBindViewHolder(@NonNull LotteryHolder holder, int position) {
        Context context = ViewHolderUtils.contextOf(holder);
        LotteryInfo item = getItem(position);
        holder.nameView.setText(item.getLotteryName());
        holder.prizeIntervalView.setText(item.getPrizeIntervalDesc());
        // The tag holds the bound position, which onClick reads back. A row moved since its last
        // bind reports its old position.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        ImageLoader.loadImageWithoutPlaceholder(holder.iconView, item.getLotteryIcon(), context);
    }

    @NonNull
    @Override
    public LotteryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LotteryHolder(LotteryItemBinder.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    public void setClickListener(ActivityCallback callback) {
        this.clickListener = callback;
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped while no callback is set.
        if (clickListener != null) {
            clickListener.onItemClick((Integer) v.getTag());
        }
    }
}
