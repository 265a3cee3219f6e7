/*
 * Binds each record into an item_wallet_record row and reports taps to one ActivityCallback. The
 * subclass's title and amount fill the row's two texts, and the items come from the base adapter's
 * getItem. Subclasses supply only those two mappings.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.tg050201.R;

/**
 * Rows of a wallet record list (item_wallet_record): a title and an amount; a tap reports the row's position.
 * Each record list says which fields of its record are the title and the amount.
 */
public abstract class WalletRecordAdapter<T> extends BaseRecyclerAdapter<T, WalletRecordAdapter.Holder> {
    /**
     * Null until set, and taps are ignored while it is null.
     */
    private ActivityCallback listener;

    public void setOnItemClickListener(ActivityCallback listener) {
        this.listener = listener;
    }

    protected abstract CharSequence title(T item);

    protected abstract CharSequence amount(T item);

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallet_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        T item = getItem(position);
        holder.titleText.setText(title(item));
        holder.amountText.setText(amount(item));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, so a row that moved after binding reports where it
            // is now. RecyclerView gives NO_POSITION (-1) while the row is being removed.
            if (listener != null) listener.onItemClick(holder.getBindingAdapterPosition());
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView titleText;
        final TextView amountText;

        Holder(View itemView) {
            super(itemView);
            // Both ids must exist in item_wallet_record, or these fields are null and binding
            // fails.
            titleText = itemView.findViewById(R.id.tv_record_title);
            amountText = itemView.findViewById(R.id.tv_record_amount);
        }
    }
}
