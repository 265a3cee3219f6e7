/*
 * Shows BetItem options as centred text cells with an icon on top, each coloured by its item's
 * selected flag, and reports taps by position to one listener. setRows replaces the list and
 * redraws every cell.
 */
package com.obrovan.test;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The zodiac options of the zodiac picker: one cell per option (its operator label and icon, red
 * when selected); a tap reports the option's position.
 */
public class ZodiacAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    /**
     * Starts empty and is never null, since setRows swaps a null argument for a new list.
     */
    private List<BetItem> rows = new ArrayList<>();
    private OnItemClickListener listener;

    public ZodiacAdapter(Context context) {
        this.context = context;
    }

    public void setRows(List<BetItem> rows) {
        // Keeps the caller's list object, so getRows hands back that same list. Later edits to it
        // reach the screen only after a notify call.
        this.rows = rows != null ? rows : new ArrayList<>();
        notifyDataSetChanged();
    }

    public List<BetItem> getRows() {
        return rows;
    }

    public BetItem getItem(int position) {
        return rows.get(position);
    }

    public void setOnItemClick(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, not dp, and each cell is a bare TextView with no layout file.
        cell.setPadding(4, 8, 4, 8);
        // ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(cell) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView cell = (TextView) holder.itemView;
        BetItem item = rows.get(position);
        cell.setText(item.getOperator());
        // The second slot of setCompoundDrawablesWithIntrinsicBounds is the top, so the icon sits
        // above the label.
        cell.setCompoundDrawablesWithIntrinsicBounds(0, item.isSelected() ? item.getSelectedIcon() : item.getUnselectedIcon(), 0, 0);
        cell.setTextColor(item.isSelected() ? Color.RED : Color.DKGRAY);
        cell.setOnClickListener(v -> {
            // The position is read when the cell is tapped, not when it is bound.
            if (listener != null) listener.onItemClick(holder.getAdapterPosition());
        });
    }
}
