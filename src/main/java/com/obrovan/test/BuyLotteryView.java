package com.obrovan.test;

import java.util.ArrayList;

/** The lottery cards page as its presenter sees it: the lotteries to show, and the end of a pull-to-refresh. */
public interface BuyLotteryView {
    void showCategories(ArrayList<LotteryCategory> result);

    void onRefreshFinished();
}
