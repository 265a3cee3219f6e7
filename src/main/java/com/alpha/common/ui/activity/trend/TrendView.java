/*
 * Callbacks TrendPresenterImpl uses to drive TrendActivity: switching between content and retry
 * layouts, delivering trend data and display lists, setting the lottery number and starting the
 * first load.
 */
package com.alpha.common.ui.activity.trend;

import com.obrovan.test.TrendDisplayResponse;
import com.obrovan.test.TrendLotteryData;

import java.util.List;

public interface TrendView {
    void showError();
    void showContent();
    void showDisplays(List<TrendDisplayResponse.DisplayItem> items);
    void ensureLoaded();
    void setNumber(String number);
    void showTrendData(TrendLotteryData data);
}
