/*
 * Lists PlatformInfo entries as centred text cells built in code, with no layout file, and reports
 * taps by position. setData replaces the whole list and redraws everything. The click listener
 * receives the current adapter position, and the caller turns it back into an entry with getItem.
 */
package com.obrovan.test;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The platform grid of GameMoreActivity: one cell per platform name; a tap reports its position. */
public class GamePlatformAdapter extends RecyclerView.Adapter<GamePlatformAdapter.Holder> {
    private final List<PlatformInfo> platforms = new ArrayList<>();
    private ActivityCallback listener;

    public void setOnItemClickListener(ActivityCallback listener) {
        this.listener = listener;
    }

    public void setData(List<PlatformInfo> list) {
        platforms.clear();
        // addAll copies the entries, so later changes to the caller's list do not show until
        // setData runs again; a null list throws after the old entries are already cleared.
        platforms.addAll(list);
        notifyDataSetChanged();
    }

    public PlatformInfo getItem(int position) {
        return platforms.get(position);
    }

    @Override
    public int getItemCount() {
        return platforms.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView cell = new TextView(parent.getContext());
        // Each cell fills the row width and is 64 dp high, converted to pixels for this context.
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(64, parent.getContext())));
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(Color.DKGRAY);
        return new Holder(cell);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ((TextView) holder.itemView).setText(platforms.get(position).getPlatformName());
        holder.itemView.setOnClickListener(v -> {
            // Reads the position at click time rather than capturing position, so inserts or
            // removals since binding don't shift the index; it can be NO_POSITION (-1) during a
            // list update.
            if (listener != null) listener.onItemClick(holder.getBindingAdapterPosition());
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView itemView) {
            super(itemView);
        }
    }
}
