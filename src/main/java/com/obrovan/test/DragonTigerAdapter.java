package com.obrovan.test;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The recent draw of a dragon-tiger lottery in the room bet sheet: one cell per drawn item, each
 * cell the given column width (px; 0 or less leaves the grid's width).
 */
public class DragonTigerAdapter extends BaseAdapter {
    private final Context context;
    private List<String> data = new ArrayList<>();
    private long columnWidth;

    public DragonTigerAdapter(Context context) {
        this.context = context;
    }

    public void setColumnWidth(long columnWidth) {
        this.columnWidth = columnWidth;
    }

    public void setData(List<String> data) {
        this.data = data != null ? data : new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public String getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setText(data.get(position));
        if (columnWidth > 0) {
            text.setLayoutParams(new AbsListView.LayoutParams((int) columnWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return text;
    }
}
