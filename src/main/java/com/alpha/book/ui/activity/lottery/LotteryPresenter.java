package com.alpha.book.ui.activity.lottery;

import com.obrovan.test.BaseView;

/***
 * 开奖页接口
 */
public interface LotteryPresenter extends BaseView {

    /***
     * @Function: 加载开奖公告
     */
    void loadAnnouncements();

    /***
     * @Function: 加载走势图
     */
    void loadTrendCharts();
}
