package com.alpha.book.ui.activity.lottery;

import com.obrovan.test.AdvisoryEssay;

import java.util.List;

/**
 * Callbacks from LotteryPresenterImpl; both are called with an empty list on failure or no data,
 * never null.
 */
public interface LotteryView {
    /***
     * @Function: 开奖公告加载并更新
     * @param announcements
     */
    void onAnnouncementsLoaded(List<AdvisoryEssay> announcements);

    /***
     * @Function: 走势图加载并更新
     * @param trendCharts
     */
    void onTrendChartsLoaded(List<AdvisoryEssay> trendCharts);
}
