/*
 * Binds bet records into item_betting_record rows. setItems replaces the list and addItems appends
 * to it through the base adapter, which also supplies getItem. Each bind builds a title, formats
 * the money and sets a click handler that reports the row's current position, leaving what a tap
 * opens to the callback.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.tg050201.R;

import java.util.List;

/**
 * My bet records: lottery, period and play, the numbers bet, the money and the state; a tap on a
 * row reports its position to the callback.
 */
public class BettingRecordAdapter extends BaseRecyclerAdapter<BettingRecord, BettingRecordAdapter.Holder> {
    private ActivityCallback callback;

    public void setItems(List<BettingRecord> data) {
        setData(data);
    }

    public void addItems(List<BettingRecord> data) {
        addData(data);
    }

    public void setCallback(ActivityCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_betting_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        BettingRecord record = getItem(position);
        // The title joins name, period and play with single spaces. A null play becomes empty
        // text, so name A and period 101 with no play give "A 101 " with a trailing space.
        holder.title.setText(record.getLotteryName() + " " + record.getPeriodNo() + " " + (record.getPlayName() == null ? "" : record.getPlayName()));
        holder.number.setText(record.getLotteryNumber());
        // The double is displayed through NumberFormatUtils.format rather than its raw value.
        holder.money.setText(NumberFormatUtils.format(record.getBettingMoney()));
        holder.status.setText(record.getStatusDesc());
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time, so it matches the current list even after
            // inserts. It is -1 (NO_POSITION) while the row is being removed.
            if (callback != null) callback.onItemClick(holder.getAdapterPosition());
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView number;
        final TextView money;
        final TextView status;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_record_title);
            number = view.findViewById(R.id.tv_record_number);
            money = view.findViewById(R.id.tv_record_money);
            status = view.findViewById(R.id.tv_record_status);
        }
    }
}
