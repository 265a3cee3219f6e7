/*
 * Fetches a lottery's history pages; reloadFirstPage is the variant the screen uses on lottery
 * events.
 */
package com.alpha.common.ui.activity.lottery;

import com.obrovan.test.BaseView;

public interface LotteryPresenter extends BaseView {
    void requestPage(String lotteryId, int pageNum, int pageSize, boolean isLoadMore);

    void reloadFirstPage(String lotteryId, int pageNum, int pageSize, boolean isLoadMore);
}
