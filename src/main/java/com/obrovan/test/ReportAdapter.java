/*
 * Two-line report rows. appendData hands new entries to the base adapter's addData, and each bind
 * writes an entry's name into the first line and its value into the second.
 */
package com.obrovan.test;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Rows of a report: each entry's label and value.
 */
public class ReportAdapter extends TwoLineAdapter<TeamReportItem> {

    public void appendData(List<TeamReportItem> list) {
        addData(list);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Any TeamReportItem subclass, such as ReportEntry, binds the same way, since only getName
        // and getValue are read.
        TeamReportItem item = getItem(position);
        holder.text1.setText(item.getName());
        holder.text2.setText(item.getValue());
    }
}
