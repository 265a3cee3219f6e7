package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.tg050201.R;

/**
 * Rows of the account detail: the change type and the amount.
 */
public class AccountDetailAdapter extends BaseRecyclerAdapter<BalanceDetail, AccountDetailAdapter.Holder> {
    private ActivityCallback listener;

    public void setOnItemClickListener(ActivityCallback listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallet_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        BalanceDetail item = getItem(position);
        holder.titleText.setText(item.getTradeTypeDesc());
        holder.amountText.setText(NumberFormatUtils.format(item.getAmount()));
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(holder.getBindingAdapterPosition());
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView titleText;
        final TextView amountText;

        Holder(android.view.View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_record_title);
            amountText = itemView.findViewById(R.id.tv_record_amount);
        }
    }
}
