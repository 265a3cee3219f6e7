package com.alpha.book.ui.activity.banker;

import com.obrovan.test.BaseView;

/**
 * Lottery type list and lottery status loading.
 */
public interface LotteryListPresenter  extends BaseView {
    void loadLotteryList();//获取彩种类型

    void loadStatus();
}
