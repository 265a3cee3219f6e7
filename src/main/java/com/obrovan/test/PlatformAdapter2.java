/*
 * Binds each PlatformBalance held by the base adapter into a row with a name and a formatted
 * balance, and passes the tapped row's position to an ActivityCallback.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.tg050201.R;

/** The platform balances of the home's balance dialog (PlatformBalanceDialog): name and balance; a tap reports the row. */
public class PlatformAdapter2 extends BaseRecyclerAdapter<PlatformBalance, RecyclerView.ViewHolder> {
    private ActivityCallback listener;

    public void setOnItemClickListener(ActivityCallback listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_platform_balance, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // getItem comes from BaseRecyclerAdapter; the balance text goes through NumberFormatUtils
        // rather than showing the raw double.
        PlatformBalance item = getItem(position);
        ((TextView) holder.itemView.findViewById(R.id.text_platform_balance_name)).setText(item.getPlatformName());
        ((TextView) holder.itemView.findViewById(R.id.text_platform_balance_amount)).setText(NumberFormatUtils.format(item.getBalance()));
        holder.itemView.setOnClickListener(v -> {
            // The position is read when tapped, so it stays right after rows move; with no
            // listener set, taps do nothing.
            if (listener != null) listener.onItemClick(holder.getAdapterPosition());
        });
    }
}
