/*
 * A BaseAdapter over a list of strings where each cell is an inflated TextView. Item ids are
 * positions, so they change when the list changes. setData and setSumMode both refresh the grid
 * right away.
 */
package com.obrovan.test;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alpha.tg050201.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows drawn numbers one per cell. In sum mode the list is a sum expression ("3","+","5","=","8")
 * and the result after "=" is shown in bold.
 */
public class LotteryBallAdapter extends BaseAdapter {
    private final Context context;
    private List<String> numbers;
    private boolean sumMode;

    public LotteryBallAdapter(Context context, List<String> numbers) {
        this.context = context;
        // Null becomes an empty list so getCount never fails; a non-null list is held as given, so
        // later edits by the caller show after a refresh.
        this.numbers = numbers == null ? new ArrayList<>() : numbers;
    }

    public void setSumMode(boolean sumMode) {
        this.sumMode = sumMode;
        notifyDataSetChanged();
    }

    public void setData(List<String> numbers) {
        this.numbers = numbers == null ? new ArrayList<>() : numbers;
        notifyDataSetChanged();
    }

    public List<String> getData() {
        return numbers;
    }

    @Override
    public int getCount() {
        return numbers.size();
    }

    @Override
    public String getItem(int position) {
        return numbers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text = convertView instanceof TextView ? (TextView) convertView
                : (TextView) LayoutInflater.from(context).inflate(R.layout.item_lottery_ball, parent, false);
        text.setText(numbers.get(position));
        // Only the last cell is bold in sum mode: for ["3","+","5","=","8"] position 4 equals 5 -
        // 1. The explicit NORMAL resets recycled cells that were bold before.
        boolean result = sumMode && position == numbers.size() - 1;
        text.setTypeface(null, result ? Typeface.BOLD : Typeface.NORMAL);
        return text;
    }
}
