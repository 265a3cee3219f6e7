/*
 * Binds promotion items to rows built by PromotionRowBinding. Each bind sets the title, starts the
 * image load and sets a click handler that reports the row's current position to an
 * ActivityCallback.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** The promotions list: each row shows the promotion's picture and title; a tap reports its position. */
public class PromotionAdapter extends BaseRecyclerAdapter<PromotionItem, PromotionAdapter.Holder> {
    private ActivityCallback onItemClickListener;

    public void setOnItemClickListener(ActivityCallback onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(PromotionRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PromotionItem item = getItem(position);
        holder.binding.title.setText(item.getTitle());
        ImageLoader.loadImage(holder.binding.image, item.getImgUrl(), 0, holder.itemView.getContext());
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, not bind time, so a moved row reports where it is
            // now. It is -1 (RecyclerView.NO_POSITION) if the row was removed. With no listener,
            // taps do nothing.
            if (onItemClickListener != null) onItemClickListener.onItemClick(holder.getBindingAdapterPosition());
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final PromotionRowBinding binding;

        Holder(PromotionRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
