/*
 * Shows a list of tab labels as centred TextViews and keeps one selected position, drawn red; the
 * other tabs are dark grey on a light background and white otherwise. Items arrive through
 * setItems, setData or updateItems, which all copy into the adapter's own list and redraw. A tap
 * selects the tapped tab, redraws every row, then reports its position to the optional
 * ActivityCallback.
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

/** The grid of lottery-type tabs above the hall's pager; the selected tab is highlighted and a tap reports its position. */
public class LotteryTabAdapter extends RecyclerView.Adapter<LotteryTabAdapter.Holder> {
    private final List<TabItem> items = new ArrayList<>();
    private final boolean light;
    /**
     * Index of the highlighted tab; it starts at 0 and is never checked against the list size, so
     * a value outside the list highlights nothing.
     */
    private int selectedPosition;
    private ActivityCallback listener;

    public LotteryTabAdapter() {
        this(false);
    }

    /** light: tabs drawn on a light background (dark text). */
    public LotteryTabAdapter(boolean light) {
        this.light = light;
    }

    public void setOnItemClickListener(ActivityCallback listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setItems(List<TabItem> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /** The room bet sheet's play picker: one tab per first-level play group, by its name. */
    public void setData(List<LotteryPlayNode> plays) {
        List<TabItem> list = new ArrayList<>();
        for (LotteryPlayNode play : plays) list.add(new TabItem(play.getPlayName()));
        setItems(list);
    }

    public void updateItems(List<TabItem> list) {
        setItems(list);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        text.setGravity(Gravity.CENTER);
        text.setPadding(8, 16, 8, 16);
        return new Holder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        TextView text = (TextView) holder.itemView;
        text.setText(items.get(position).getTabText());
        boolean selected = position == selectedPosition;
        text.setTextColor(selected ? Color.RED : light ? Color.DKGRAY : Color.WHITE);
        // The listener is set again on each bind and reads the holder's current adapter position
        // instead of the bound one, so a moved tab reports where it is now; e.g. tapping the third
        // tab sets selectedPosition to 2 and then calls onItemClick(2).
        text.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();   // read before the redraw, after which it is NO_POSITION until the next layout
            setSelectedPosition(at);
            if (listener != null) listener.onItemClick(at);
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }
}
