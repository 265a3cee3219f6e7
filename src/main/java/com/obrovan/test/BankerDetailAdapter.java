/*
 * Binds BankerDetailRecord rows into BankerIncomeItemBinding views; each Holder keeps its row's
 * binding, so binding reads fields and never looks views up.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

/** The banker's records, one period a row: period, money bet in the room, the banker's earning. */
public class BankerDetailAdapter extends BaseRecyclerAdapter<BankerDetailRecord, BankerDetailAdapter.Holder> {

    /**
     * Keeps the row binding for the life of its ViewHolder.
     */
    static final class Holder extends RecyclerView.ViewHolder {
        final BankerIncomeItemBinding binding;

        Holder(BankerIncomeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(BankerIncomeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        BankerDetailRecord item = getItem(position);
        holder.binding.period.setText(item.getPeriodNo());
        // Locale.US gives a dot decimal separator whatever the device locale, with exactly two
        // places and no grouping; e.g. 1234.5 shows as 1234.50.
        holder.binding.bettingMoney.setText(String.format(Locale.US, "%.2f", item.getBettingMoney()));
        holder.binding.earningMoney.setText(String.format(Locale.US, "%.2f", item.getEarningMoney()));
    }
}
