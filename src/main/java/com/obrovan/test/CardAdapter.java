package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The bound bank cards on the withdraw screen; one is selected, a tap reports its position.
 */
public class CardAdapter extends BaseRecyclerAdapter<LotUserBank, CardAdapter.CardHolder> {
    private ActivityCallback listener;
    private int selected = -1;

    public void setListener(ActivityCallback listener) {
        this.listener = listener;
    }

    public void setSelected(int position) {
        selected = position;
    }

    @NonNull
    @Override
    public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CardHolder(ItemWithdrawCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CardHolder holder, int position) {
        LotUserBank card = getItem(position);
        holder.binding.bankNameText.setText(card.getBankName());
        String no = card.getBankNo() == null ? "" : card.getBankNo();
        holder.binding.bankNoText.setText(no.length() > 4 ? "**** " + no.substring(no.length() - 4) : no);
        ViewUtils.setVisible(holder.binding.checkIcon, position == selected);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(holder.getAdapterPosition());
        });
    }

    static class CardHolder extends RecyclerView.ViewHolder {
        final ItemWithdrawCardBinding binding;

        CardHolder(ItemWithdrawCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
