package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.tg050201.R;

/**
 * Rows of the card-secret channels: the channel name; a tap opens the channel's card shop.
 */
public class ChargeKmAdapter extends BaseRecyclerAdapter<AccountInfo, ChargeKmAdapter.Holder> {
    private ActivityCallback callback;

    public void setItemClickCallback(ActivityCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallet_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AccountInfo item = getItem(position);
        holder.titleText.setText(item.getChannelName());
        holder.itemView.setOnClickListener(v -> {
            if (callback != null) callback.onItemClick(holder.getBindingAdapterPosition());
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView titleText;

        Holder(android.view.View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_record_title);
        }
    }
}
