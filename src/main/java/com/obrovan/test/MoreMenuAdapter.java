/*
 * Adapts a list of drawable ids into the banker room's menu grid; each row's title comes from a
 * string array at the same position. Taps go to one ActivityCallback set by the screen.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alpha.tg050201.R;

/**
 * The banker room's more-menu: one image per entry (drawable ids) with its title (banker_menu_more_titles,
 * by position); a tap reports its position.
 */
public class MoreMenuAdapter extends BaseRecyclerAdapter<Integer, MoreMenuAdapter.MenuHolder> {

    /**
     * Null until setOnItemClickListener is called; until then taps are dropped.
     */
    private ActivityCallback listener;

    public void setOnItemClickListener(ActivityCallback listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public MenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MenuHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banker_more_menu, parent, false));
    }

    /**
     * The title array is indexed by the item's position, so banker_menu_more_titles must have at
     * least as many entries as there are drawable ids, or binding a later row throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public void onBindViewHolder(@NonNull MenuHolder holder, int position) {
        ((ImageView) holder.itemView.findViewById(R.id.image_banker_more_menu)).setImageResource(getItem(position));
        ((TextView) holder.itemView.findViewById(R.id.text_banker_more_menu)).setText(holder.itemView.getResources().getStringArray(R.array.banker_menu_more_titles)[position]);
        // The position is read when the tap happens, not when the row was bound, so a row that has
        // since moved reports where it is now.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(holder.getAdapterPosition());
        });
    }

    /**
     * An empty holder: its views are looked up from itemView each time the row is bound.
     */
    static class MenuHolder extends RecyclerView.ViewHolder {
        MenuHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
