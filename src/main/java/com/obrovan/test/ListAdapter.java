/*
 * RecyclerView adapter over LotteryPlayNode items, with row storage and getItem inherited from
 * BaseRecyclerAdapter. onCreateViewHolder inflates one SettingItemBinding per row.
 * onBindViewHolder fills that row's three texts from the play at its position.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** The bet settings of one lottery type: each row shows a play's name, its single-bet limit and its item limit. */
public class ListAdapter extends BaseRecyclerAdapter<LotteryPlayNode, ListAdapter.Holder> {

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view itself; parent is still
        // passed for layout params.
        return new Holder(SettingItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        LotteryPlayNode play = getItem(position);
        holder.binding.programText.setText(play.getPlayName());
        // Both limits are formatted with NumberFormatUtils rather than shown as raw numbers.
        holder.binding.moneyLimitText.setText(NumberFormatUtils.format(play.getSingleLimit()));
        holder.binding.numberLimitText.setText(NumberFormatUtils.format(play.getItemLimit()));
    }

    static class Holder extends RecyclerView.ViewHolder {
        /**
         * The holder keeps the whole binding, so binding a row needs no view lookups.
         */
        final SettingItemBinding binding;

        Holder(SettingItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
