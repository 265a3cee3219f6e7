/*
 * Binds quick phrases to rows built by QuickTalkItemBinding, showing each phrase's text and
 * reporting taps to one ActivityCallback.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** The quick phrases of QuickTalkDialog; a tapped row reports its position. */
public class QuickTalkAdapter extends BaseRecyclerAdapter<QuickConversation, QuickTalkAdapter.Holder> {
    private ActivityCallback listener;

    public void setOnItemClickListener(ActivityCallback listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(QuickTalkItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // A null phrase leaves the row's text empty.
        holder.binding.contentText.setText(getItem(position).getItemValue());
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time and is -1 if the row was removed; with no listener,
            // taps do nothing. The owner looks up the phrase by this index.
            if (listener != null) listener.onItemClick(holder.getAdapterPosition());
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final QuickTalkItemBinding binding;

        Holder(QuickTalkItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
