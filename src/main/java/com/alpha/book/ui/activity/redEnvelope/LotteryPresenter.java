/*
 * Presenter contract that adds a lottery data load to BaseView.
 */
package com.alpha.book.ui.activity.redEnvelope;

import com.obrovan.test.BaseView;

public interface LotteryPresenter extends BaseView {

    void loadLotteryData();
}
