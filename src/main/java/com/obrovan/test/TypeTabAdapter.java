/*
 * Keeps its own copy of the tabs and one selected index, and both setData and setSelectedPosition
 * redraw every cell. A tap is only reported to the listener; the adapter never moves the selection
 * itself. The listener must call setSelectedPosition for the highlight to follow the tap.
 */
package com.obrovan.test;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The game-type tab grid of GameMoreDetailActivity: one cell per type name; a tap reports its position. */
public class TypeTabAdapter extends RecyclerView.Adapter<TypeTabAdapter.Holder> {
    private final List<TypeTab> tabs = new ArrayList<>();
    private ActivityCallback listener;
    /**
     * Never checked against the list size. An index past the end, or a negative one, simply
     * highlights no cell.
     */
    private int selectedPosition;

    public void setOnItemSelectedListener(ActivityCallback listener) {
        this.listener = listener;
    }

    /** The first list shown; the selection starts at the first cell. */
    public void setInitialData(List<TypeTab> list) {
        // setData on its own keeps the old index, which can point at a different tab once the list
        // changes.
        selectedPosition = 0;
        setData(list);
    }

    public void setData(List<TypeTab> list) {
        tabs.clear();
        // A null list throws NullPointerException; an empty one leaves no cells.
        tabs.addAll(list);
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView cell = new TextView(parent.getContext());
        // Each cell has a fixed height of 32 dp, so the two-line wrap must fit inside it.
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(32, parent.getContext())));
        cell.setGravity(Gravity.CENTER);
        // a quarter-width cell: a long type name ("Live Hall games") wraps to a second line, then ends in "..."
        cell.setMaxLines(2);
        cell.setEllipsize(TextUtils.TruncateAt.END);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        return new Holder(cell);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        TextView cell = (TextView) holder.itemView;
        cell.setText(tabs.get(position).getTypeName());
        // The selected cell is white on red; the others are dark grey on a transparent background.
        cell.setTextColor(position == selectedPosition ? Color.WHITE : Color.DKGRAY);
        cell.setBackgroundColor(position == selectedPosition ? Color.rgb(0xE0, 0x3A, 0x3A) : Color.TRANSPARENT);
        cell.setOnClickListener(v -> {
            // The position is read when the tap happens, not when the cell is bound, so it
            // reflects the current list. It can be RecyclerView.NO_POSITION (-1) while the item is
            // being removed.
            if (listener != null) listener.onItemClick(holder.getBindingAdapterPosition());
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView itemView) {
            super(itemView);
        }
    }
}
