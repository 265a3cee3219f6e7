/*
 * A RecyclerView adapter that keeps its own copy of the platform list and shows each platform as a
 * single TextView row. The click listener receives the tapped row's current adapter position, not
 * the platform object.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.tg050201.R;

import java.util.ArrayList;
import java.util.List;

/** The platforms of one game type, by name; a tap reports the position. */
public class PlatformAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final List<PlatformInfo4> items = new ArrayList<>();
    private OnItemClickListener listener;

    /**
     * Replaces the whole list and redraws every row; the caller's list is copied in, so later
     * changes to it are not seen here.
     */
    public void setItems(List<PlatformInfo4> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_platform, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The English name wins and the code is shown only when that name is null; the inflated
        // item_home_platform root must be a TextView for the cast below.
        PlatformInfo4 item = items.get(position);
        ((TextView) holder.itemView).setText(item.getPlatformEnName() != null ? item.getPlatformEnName() : item.getCode());
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time rather than bind time, so it follows moved rows; it
            // can be RecyclerView.NO_POSITION while the row is being removed.
            if (listener != null) listener.onItemClick(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
