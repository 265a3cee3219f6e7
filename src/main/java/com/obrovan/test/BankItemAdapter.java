/*
 * Recycler adapter that inflates item_charge_channel, uses its root as a TextView and shows each
 * BankItem's item value there. The highlighted row is whatever setSelectedPosition last stored. A
 * tap only reports its position to the ActivityCallback, so the caller must set the new selection
 * and refresh.
 */
package com.obrovan.test;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.tg050201.R;

/** The banks of a quick-pay channel; the selected row is highlighted and a tap reports its position. */
public class BankItemAdapter extends BaseRecyclerAdapter<BankItem, RecyclerView.ViewHolder> {
    /**
     * -1 highlights no row.
     */
    private int selectedPosition = -1;
    private ActivityCallback listener;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setOnItemClickListener(ActivityCallback listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_charge_channel, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Casts the inflated root, so the layout's root must be a TextView or binding throws
        // ClassCastException.
        TextView text = (TextView) holder.itemView;
        text.setText(getItem(position).getItemValue());
        text.setBackgroundColor(position == selectedPosition ? Color.LTGRAY : Color.TRANSPARENT);
        text.setOnClickListener(v -> {
            // Reads the holder's position when the tap happens, not the bound one, which may be
            // stale; during a removal it can be RecyclerView.NO_POSITION (-1).
            if (listener != null) listener.onItemClick(holder.getAdapterPosition());
        });
    }
}
