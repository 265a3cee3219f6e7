/*
 * Requests TrendActivity makes: the lottery number lookup, trend data for a time, and the display
 * list that decides which tabs appear.
 */
package com.alpha.common.ui.activity.trend;

import com.obrovan.test.BaseView;

public interface TrendPresenter extends BaseView {
    void prepareTrend(String lotteryId);
    void loadDisplays(String lotteryId);
    void loadLotteryNumber(String lotteryId);
    void loadTrend(String lotteryId, String lotteryCode, String date);
}
