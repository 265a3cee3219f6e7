/*
 * Three calls a record-page presenter serves: paged record loading, today's totals, and teardown
 * through onDestroy.
 */
package com.obrovan.test;

/** The bet record page's requests: a page of records by status, time range and lottery, and today's totals. */
public interface BettingRecordContract {
    void loadRecords(String orderStatus, String startTime, String endTime, String lotteryType, int current, int count, boolean isLoadMore);

    void loadBetInfo();

    void onDestroy();
}
