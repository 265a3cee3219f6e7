/*
 * Supplies an AbsListView grid with TextViews created in code, one per item, reusing a recycled
 * TextView when one is offered. The item's runtime type decides how the cell is drawn. A tap calls
 * the listener and then redraws the whole grid, so any state the listener changed shows at once.
 */
package com.obrovan.test;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of one text cell per item, each cell the given column width (px; 0 or less leaves the
 * grid's width). It serves the room bet sheet's position bar (BetItem toggles: operator label,
 * icon and red text when selected), a play's quick-pick buttons (ToolButton names) and the recent
 * draw of a dragon-tiger lottery (plain text). A tap reports the cell's index.
 */
public class ButtonAdapter<T> extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private List<T> items = new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * In pixels; 0, the default, keeps the width the grid gives each cell. It is a long but is
     * cast to int when applied.
     */
    private long columnWidth;

    public ButtonAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setColumnWidth(long columnWidth) {
        this.columnWidth = columnWidth;
    }

    public void setData(List<T> items) {
        // null becomes an empty list so getCount never fails; a given list is kept, not copied, so
        // later edits to it show on the next redraw.
        this.items = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so IDs do not follow items when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a TextView; anything else is replaced with a new
        // one.
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        T item = items.get(position);
        text.setGravity(Gravity.CENTER);
        if (item instanceof BetItem) {
            BetItem betItem = (BetItem) item;
            text.setText(betItem.getOperator());
            // Padding is in raw pixels, not dp.
            text.setPadding(4, 8, 4, 8);
            int icon = betItem.isSelected() ? betItem.getSelectedIcon() : betItem.getUnselectedIcon();
            // The icon is drawn above the text; a resource ID of 0 means no drawable.
            text.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
            text.setTextColor(betItem.isSelected() ? Color.RED : Color.WHITE);
        } else {
            // A ToolButton shows its name; anything else shows String.valueOf, e.g. a draw number
            // 7 shows "7".
            text.setText(item instanceof ToolButton ? ((ToolButton) item).getName() : String.valueOf(item));
        }
        if (columnWidth > 0) {
            // Only the width is fixed; the height stays wrap-content.
            text.setLayoutParams(new AbsListView.LayoutParams((int) columnWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (listener != null) {   // a grid without a listener leaves taps to its container
            text.setOnClickListener(v -> {
                listener.onItemClick(position);
                // Example: after the listener toggles a BetItem, the grid redraws so the cell's
                // icon and colour follow the new state.
                notifyDataSetChanged();
            });
        }
        return text;
    }
}
