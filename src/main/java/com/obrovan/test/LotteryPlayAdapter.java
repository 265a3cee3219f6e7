/*
 * Builds each row in code: a title with the second-level play's name, then lines of up to PER_LINE
 * cells, one per third-level play. setData copies the given list. The index setters only store
 * values and do not refresh, so a new mark shows after the next setData or notify.
 */
package com.obrovan.test;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The plays of one first-level group of the room bet sheet's play picker: one row per
 * second-level play with its name and its third-level plays, four to a line. The play at
 * (secondIndex, thirdIndex) of the group at firstIndex is marked; a tap reports
 * (firstIndex, row, child).
 */
public class LotteryPlayAdapter extends RecyclerView.Adapter<LotteryPlayAdapter.Holder> {

    public interface OnPlayClickListener {
        void onPlayClick(int section, int row, int child);
    }

    /**
     * Cells per line. A play with 6 children gets lines of 4 and 2, and the 2 cells split their
     * line equally because of their equal weights.
     */
    private static final int PER_LINE = 4;
    private final List<LotteryPlayNode> data = new ArrayList<>();
    private int firstIndex;
    private int secondIndex;
    private int thirdIndex;
    private OnPlayClickListener listener;

    public void setData(List<LotteryPlayNode> rows) {
        data.clear();
        // A null list leaves the adapter empty rather than failing.
        if (rows != null) data.addAll(rows);
        notifyDataSetChanged();
    }

    public void setFirstIndex(int firstIndex) {
        this.firstIndex = firstIndex;
    }

    public void setSecondIndex(int secondIndex) {
        this.secondIndex = secondIndex;
    }

    public void setThirdIndex(int thirdIndex) {
        this.thirdIndex = thirdIndex;
    }

    public void setOnPlayClickListener(OnPlayClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        LinearLayout row = (LinearLayout) holder.itemView;
        // Holders are reused, so the old title and cells are cleared before this row's views are
        // added.
        row.removeAllViews();
        LotteryPlayNode node = data.get(position);
        TextView title = new TextView(row.getContext());
        title.setText(node.getPlayName());
        title.setTextColor(Color.WHITE);
        row.addView(title);
        List<LotteryPlayNode> children = node.getLotteryPlayList();
        LinearLayout line = null;
        for (int i = 0; children != null && i < children.size(); i++) {
            // A new line starts at i = 0, 4, 8 and so on. Because i = 0 always creates the first
            // line, line is never null when a cell is added.
            if (i % PER_LINE == 0) {
                line = new LinearLayout(row.getContext());
                row.addView(line);
            }
            // i changes each pass, so a final copy is captured for the click lambda.
            final int child = i;
            TextView cell = new TextView(row.getContext());
            cell.setText(children.get(i).getPlayName());
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(8, 12, 8, 12);
            // The mark depends only on secondIndex and thirdIndex, not on firstIndex.
            boolean selected = position == secondIndex && i == thirdIndex;
            cell.setSelected(selected);
            cell.setTextColor(selected ? Color.RED : Color.WHITE);
            cell.setOnClickListener(v -> {
                // firstIndex is read at tap time and the row is the holder's current position,
                // while child is fixed at bind time.
                if (listener != null) listener.onPlayClick(firstIndex, holder.getAdapterPosition(), child);
            });
            line.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(LinearLayout view) {
            super(view);
        }
    }
}
