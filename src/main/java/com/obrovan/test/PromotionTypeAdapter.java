/*
 * Binds promotion categories to cells and tracks one chosen position. The owner moves the choice
 * with setSelectedPosition, which redraws every cell, and each bind makes only the matching cell
 * bold.
 */
package com.obrovan.test;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** The promotion type filter: each cell shows a category's name, the chosen one in bold; a tap reports its position. */
public class PromotionTypeAdapter extends BaseRecyclerAdapter<PromotionType, PromotionTypeAdapter.Holder> {

    public interface OnTypeClickListener {
        void onTypeClick(int position);
    }

    /**
     * An index into the adapter's items; a value outside the list, such as -1, leaves every cell
     * normal.
     */
    private int selectedPosition;
    private OnTypeClickListener onTypeClickListener;

    public PromotionTypeAdapter(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh is needed because both the old and the new bold cell change; with 10
        // types, all 10 rebind.
        notifyDataSetChanged();
    }

    public void setOnTypeClickListener(OnTypeClickListener onTypeClickListener) {
        this.onTypeClickListener = onTypeClickListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(PromotionTypeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.binding.name.setText(getItem(position).getTypeName());
        // Every bind sets the typeface either way, so a recycled cell that was bold goes back to
        // normal.
        holder.binding.name.setTypeface(null, position == selectedPosition ? Typeface.BOLD : Typeface.NORMAL);
        holder.itemView.setOnClickListener(v -> {
            // Reports the position at tap time, or -1 if the row was removed; the adapter does not
            // change the selection itself.
            if (onTypeClickListener != null) onTypeClickListener.onTypeClick(holder.getBindingAdapterPosition());
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final PromotionTypeItemBinding binding;

        Holder(PromotionTypeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
