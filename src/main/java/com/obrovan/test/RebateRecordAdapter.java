/*
 * RecyclerView adapter that shows each RebateItem's user code, formatted buy money and formatted
 * rebate sum in a RebateViewHolder inflated from a RebateBinding.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class RebateRecordAdapter extends BaseRecyclerAdapter<RebateItem, RebateViewHolder> {

    public RebateRecordAdapter() {
        // Stable ids must be enabled before the adapter is attached, because RecyclerView rejects
        // this call once observers are registered.
        setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(@NonNull RebateViewHolder holder, int position) {
        ViewHolderUtils.contextOf(holder);
        RebateItem item = getItem(position);

        holder.userCodeText.setText(item.getUserCode());
        holder.buyMoneyText.setText(NumberFormatUtils.format(item.getBuyMoney()));
        holder.rebateSumText.setText(NumberFormatUtils.format(item.getRebateSum()));

    }

    @NonNull
    @Override
    public RebateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RebateBinding inflate = RebateBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        RebateViewHolder holder = new RebateViewHolder(inflate);
        return holder;
    }

    @Override
    public void onViewRecycled(@NonNull RebateViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id shifts when items before it are inserted or
        // removed.
        return position;
    }
}
