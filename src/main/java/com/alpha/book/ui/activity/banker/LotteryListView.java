package com.alpha.book.ui.activity.banker;

import com.obrovan.test.LotteryItem;

import java.util.List;

/**
 * Receives the lottery list and a status text.
 */
public interface LotteryListView {
    void showLotteryList(List<LotteryItem> items);

    void showError(String errMsg);
}
