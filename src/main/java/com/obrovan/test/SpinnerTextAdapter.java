/*
 * Wraps ArrayAdapter and changes only the drop-down rows: the row at selectedPosition is bold and
 * all others are normal.
 */
package com.obrovan.test;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Spinner of plain texts whose drop-down marks the selected entry in bold.
 */
public class SpinnerTextAdapter extends ArrayAdapter<String> {
    private final List<String> items;
    /**
     * Starts at 0, so the first entry is bold until setSelectedPosition is called. That call does
     * not refresh rows already shown.
     */
    private int selectedPosition;

    public SpinnerTextAdapter(Context context, int resource, List<String> items) {
        super(context, resource, items);
        this.items = items;
    }

    public List<String> getItems() {
        return items;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(null, position == selectedPosition ? Typeface.BOLD : Typeface.NORMAL);
        }
        return view;
    }
}
