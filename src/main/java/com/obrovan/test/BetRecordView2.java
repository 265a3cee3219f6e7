/*
 * A two-way contract. The presenter pushes records, redraws and totals into the view, and pulls
 * the per-bet stake out through getSlipsAmount.
 */
package com.obrovan.test;

import java.util.List;

/** The chase list that {@link BetRecordPresenter2} fills: its periods, a redraw, and the count and total. */
public interface BetRecordView2 {
    /** null when there is nothing to show. */
    void setRecords(List<LotteryRecord2> records);

    void refresh();

    void showTotal(int count, double total);

    /** The stake of one bet of the slip being chased, given to every period. */
    double getSlipsAmount();
}
