/*
 * Holds the views of one draw row so a bind step can fill them without repeated lookups. The
 * caller finds each view and passes it in, and itemView becomes the row that RecyclerView
 * recycles.
 */
package com.obrovan.test;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One draw of a lottery's history list (LotteryResultAdapter2): the no-data text, header, divider,
 * summary line, period label and the grid of drawn numbers.
 */
public class LotteryItemHolder extends RecyclerView.ViewHolder {
    public final TextView noDataView;
    public final TextView headerView;
    public final View dividerView;
    public final TextView summaryView;
    public final TextView periodView;
    public final GridView numberGrid;

    public LotteryItemHolder(View itemView, TextView noDataView, TextView headerView, View dividerView,
                             TextView summaryView, TextView periodView, GridView numberGrid) {
        // itemView goes to the base holder; the other views are only kept, not checked for null.
        super(itemView);
        this.noDataView = noDataView;
        this.headerView = headerView;
        this.dividerView = dividerView;
        this.summaryView = summaryView;
        this.periodView = periodView;
        this.numberGrid = numberGrid;
    }
}
