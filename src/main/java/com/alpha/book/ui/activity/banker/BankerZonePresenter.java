package com.alpha.book.ui.activity.banker;

import com.obrovan.test.BaseView;

/**
 * Loads the lotteries for one type code.
 */
public interface BankerZonePresenter extends BaseView {
    void loadBankers(String lotteryId);
}
