/*
 * List adapter that shows each BetOption as an optional ball label and a computed odds value. Rows
 * are reused through a view holder kept in the row tag. setItems stores the list reference without
 * notifying the list, so the caller triggers the refresh.
 */
package com.obrovan.test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;
import java.util.Locale;

public class OptionAdapter extends BaseAdapter {
    private final Context context;
    private final boolean showLabel;
    private List<BetOption> options;

    public OptionAdapter(Context context, boolean showLabel) {
        this.context = context;
        this.showLabel = showLabel;
    }

    public List<BetOption> getItems() {
        return options;
    }

    @Override
    public BetOption getItem(int position) {
        return options.get(position);
    }

    public void setItems(List<BetOption> items) {
        options = items;
    }

    @Override
    public int getCount() {
        return options == null ? 0 : options.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OptionViewHolder holder;
        if (convertView == null) {
            OptionItemBinding binding = OptionItemBinding.inflate(LayoutInflater.from(context), null, false);
            holder = new OptionViewHolder(binding);
            convertView = binding.getRoot();
            convertView.setTag(holder);
        } else {
            holder = (OptionViewHolder) convertView.getTag();
        }

        BetOption item = getItem(position);
        // Odds slide linearly from max down to min as progress runs from 0 up to rebate×1000. For
        // example, max 2.0, min 1.9 and rebate 0.05 give an interval of 50, so progress 25 shows
        // 1.95. A zero interval skips the division and shows the maximum.
        double range = item.getMaxOdds() - item.getMinOdds();
        int interval = Double.valueOf(item.getRebate() * 1000.0).intValue();
        double ratio = interval == 0 ? 0.0 : (double) item.getProgress() / interval;
        double value = item.getMaxOdds() - (range * ratio);

        if (showLabel) {
            ViewUtils.setVisible(holder.label, true);
            // Appends a colon after the ball text, for example "3:".
            holder.label.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s:", item.getBall()));
        } else {
            ViewUtils.setVisible(holder.label, false);
        }

        holder.value.setText(NumberFormatUtils.format(value));
        return convertView;
    }
}
