/*
 * Shared grid adapter for lottery pickers: every subclass supplies only name() to choose which
 * text of its item appears on the tile. Creating and binding tiles, and reporting taps to one
 * ActivityCallback, are common to all grids.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.tg050201.R;

/**
 * One tile per item of a lottery grid (item_lottery_grid): its name; a tap reports the tile's position.
 * Each grid says which field of its item is the name.
 */
public abstract class NameTileAdapter<T> extends BaseRecyclerAdapter<T, NameTileAdapter.Holder> {
    private ActivityCallback listener;

    public void setOnItemClickListener(ActivityCallback listener) {
        this.listener = listener;
    }

    /**
     * Called once per bind; the returned text is set on the tile as given.
     */
    protected abstract CharSequence name(T item);

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lottery_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The item at the bound position is read through the base adapter's getItem.
        holder.name.setText(name(getItem(position)));
        // Taps report the holder's current position, so a tile that has moved reports its new
        // place; with no listener set, taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(holder.getAdapterPosition());
        });
    }

    /**
     * Looks up the name view once, when the holder is created, so binding does not search the
     * layout again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_lottery_grid_name);
        }
    }
}
