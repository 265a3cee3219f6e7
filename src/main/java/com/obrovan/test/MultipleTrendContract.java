/*
 * The steps of a chase plan that a presenter carries out for its view. loadRecords fetches count
 * coming periods of a lottery and gives them multiples; refreshTotal and onAmountsChanged
 * recompute the totals after a change; onDestroy ends the work when the screen goes away.
 */
package com.obrovan.test;

import java.util.List;

/**
 * A chase plan: loads the coming periods and sets their multiples (start multiple, times factor
 * every interval periods), and sums the plan's amount.
 */
public interface MultipleTrendContract {
    void loadRecords(int multiple, int interval, int factor, String lotteryId, int count);

    void refreshTotal(List<LotteryRecord2> list);

    /**
     * Recomputes the multiples of the given periods from the start multiple, factor and interval.
     */
    void onAmountsChanged(int multiple, int interval, int factor, List<LotteryRecord2> list);

    void onDestroy();
}
