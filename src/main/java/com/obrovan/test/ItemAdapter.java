/*
 * Shows each NamedUrl's name in a TextView row, reading items from the base adapter's data, and
 * forwards taps as positions.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.tg050201.R;

import java.util.List;

/** The rows of ItemListFragment: one name per link; a tap tells the callback its position. */
public class ItemAdapter extends BaseRecyclerAdapter<NamedUrl, RecyclerView.ViewHolder> {
    private ActivityCallback callback;

    public void setCallback(ActivityCallback callback) {
        this.callback = callback;
    }

    public void setItems(List<NamedUrl> items) {
        setData(items);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ViewHolder is abstract, hence the empty subclass; the layout root must be a TextView for
        // the cast at bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_named_url, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(getItem(position).getName());
        // Reads the position at tap time, not at bind, so moved rows report their current place; a
        // removed row can give NO_POSITION. Taps are dropped while no callback is set.
        holder.itemView.setOnClickListener(v -> {
            if (callback != null) callback.onItemClick(holder.getBindingAdapterPosition());
        });
    }
}
