/*
 * Declares the trend screen's requests: switching lottery, loading its detail, its trend tables
 * and the lottery types, plus release on destroy.
 */
package com.obrovan.test;

/** Requests of the trend tab (LotteryPresenter2); the answers go to its LotterySelectListener. */
public interface TrendPresenter {
    void onLotteryChanged(String lotteryId);

    void loadLotteryDetail(String lotteryId);

    void loadTrend(String code, String name, String time);

    void loadLotteryTypes();

    void onDestroy();
}
