/*
 * Shows each CreditRecordItem as one padded TextView line. setData replaces the list and redraws
 * every row, while addData appends and announces only the new range, so older rows are not
 * rebound.
 */
package com.obrovan.test;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** One line per credit conversion: from -> to, amount, time. */
public class CreditRecordAdapter extends RecyclerView.Adapter<CreditRecordAdapter.Holder> {
    private final List<CreditRecordItem> items = new ArrayList<>();

    /**
     * The items are copied into this adapter's own list, so later changes to the caller's list do
     * not affect it; a null list throws from addAll.
     */
    public void setData(List<CreditRecordItem> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<CreditRecordItem> list) {
        // start is the first new index: with 10 rows and 5 added, positions 10 to 14 are reported
        // as inserted.
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView line = new TextView(parent.getContext());
        int pad = ViewUtils.dpToPx(12f, parent.getContext());
        line.setPadding(pad, pad, pad, pad);
        // The view is created in code, so layout params are set here to make each line span the
        // full list width.
        line.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(line);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The line shows platform codes rather than names, followed by the amount and time as
        // received.
        CreditRecordItem item = items.get(position);
        ((TextView) holder.itemView).setText(item.getPlatformCode() + " -> " + item.getToPlatformCode() + "  "
                + item.getChangeAmount() + "  " + item.getCreateTime());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView itemView) {
            super(itemView);
        }
    }
}
