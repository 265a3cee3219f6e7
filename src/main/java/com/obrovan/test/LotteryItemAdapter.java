/*
 * Shows each ExpandInfo's expand code as one TextView row and marks the row whose position equals
 * selected. The host sets the click listener and the selected position. A tap passes the row's
 * current adapter position to onItemClick. setSelected does not refresh any rows, so a change
 * shows only after the list is rebound.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.tg050201.R;

/** The promotion codes to choose from in the QR page's dialog; the chosen row is marked. */
public class LotteryItemAdapter extends BaseRecyclerAdapter<ExpandInfo, LotteryItemAdapter.Holder> {
    private ActivityCallback onItemClickListener;
    /**
     * Starts at 0, so the first row is marked until setSelected is called.
     */
    private int selected = 0;

    public void setOnItemClickListener(ActivityCallback listener) {
        this.onItemClickListener = listener;
    }

    public void setSelected(int position) {
        selected = position;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflated layout's root must be a TextView, or this cast throws.
        return new Holder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expand_code, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.text.setText(getItem(position).getExpandCode());
        holder.text.setSelected(position == selected);
        holder.text.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(holder.getAdapterPosition());
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
