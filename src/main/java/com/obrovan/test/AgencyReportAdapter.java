/*
 * Feeds a list or grid with one two-line row per AgencyReportBean. setData copies the given list
 * into the adapter's own list, and getView shows each bean's name above its value.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the team report: each total's label and value.
 */
public class AgencyReportAdapter extends BaseAdapter {
    private final List<AgencyReportBean> data = new ArrayList<>();

    /**
     * Copies the list rather than keeping it, and a null list empties it. It does not notify
     * observers, so the caller must call notifyDataSetChanged, as AgencyReportFragment.updateData
     * does.
     */
    public void setData(List<AgencyReportBean> list) {
        data.clear();
        if (list != null) data.addAll(list);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public AgencyReportBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given; otherwise it inflates the platform two-line
        // item, whose text1 and text2 hold the label and the value.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        AgencyReportBean item = data.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.getName());
        ((TextView) view.findViewById(android.R.id.text2)).setText(item.getValue());
        return view;
    }
}
