package com.obrovan.test;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The position bar of the room bet sheet's betting panel: one toggle per position button (its
 * operator label), marked when selected; a tap reports the button's index.
 */
public class ButtonAdapter extends BaseAdapter {

    public interface OnButtonClickListener {
        void onButtonClick(int position);
    }

    private final Context context;
    private List<BetItem> items = new ArrayList<>();
    private OnButtonClickListener listener;

    public ButtonAdapter(Context context) {
        this.context = context;
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<BetItem> items) {
        this.items = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    public List<BetItem> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public BetItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        BetItem item = items.get(position);
        text.setText(item.getOperator());
        text.setGravity(Gravity.CENTER);
        text.setPadding(4, 8, 4, 8);
        int icon = item.isSelected() ? item.getSelectedIcon() : item.getUnselectedIcon();
        text.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        text.setTextColor(item.isSelected() ? Color.RED : Color.WHITE);
        text.setOnClickListener(v -> {
            if (listener != null) {
                listener.onButtonClick(position);
                notifyDataSetChanged();
            }
        });
        return text;
    }
}
