/*
 * Binds each AccountInfo to a row that is a single TextView, and passes taps to an
 * ActivityCallback as the row's adapter position; items come from BaseRecyclerAdapter's getItem.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.tg050201.R;

/** The receiving accounts of a crypto channel, for the account picker; a tap reports its position. */
public class AccountListAdapter extends BaseRecyclerAdapter<AccountInfo, RecyclerView.ViewHolder> {
    private ActivityCallback listener;

    public void setOnItemClickListener(ActivityCallback listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract; the layout's
        // root must be a TextView, since onBindViewHolder casts itemView to one.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_charge_channel, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AccountInfo item = getItem(position);
        ((TextView) holder.itemView).setText(item.getChannelName() != null ? item.getChannelName() : item.getAccountName());
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, so it follows moves, and it can be NO_POSITION
            // (-1) while the row is being removed.
            if (listener != null) listener.onItemClick(holder.getAdapterPosition());
        });
    }
}
