/*
 * A plain holder that does no lookups and keeps exactly the views its caller found, so the caller
 * must pass children of itemView. Every field is final, so one holder stays tied to one row view
 * for its whole life while RecyclerView rebinds it to different draws.
 */
package com.obrovan.test;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One draw of RecentResultAdapter: the striped row, period, label, waiting text, the grid of drawn
 * numbers and their summary.
 */
public class RecentResultHolder extends RecyclerView.ViewHolder {
    public final LinearLayout rowLayout;
    public final TextView periodText;
    public final TextView labelView;
    public final TextView pendingView;
    public final GridView numberGrid;
    public final TextView summaryText;

    public RecentResultHolder(View itemView, LinearLayout rowLayout, TextView periodText, TextView labelView,
                              TextView pendingView, GridView numberGrid, TextView summaryText) {
        super(itemView);
        this.rowLayout = rowLayout;
        this.periodText = periodText;
        this.labelView = labelView;
        this.pendingView = pendingView;
        this.numberGrid = numberGrid;
        this.summaryText = summaryText;
    }
}
