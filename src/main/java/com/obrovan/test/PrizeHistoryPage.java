/*
 * A page of draw history: the lottery it belongs to and its past results, read through getters
 * only.
 */
package com.obrovan.test;

import java.util.List;

public class PrizeHistoryPage {
    private LotteryInfo lottery;
    private List<LotteryHistoryItem> prizeHistoryList;

    public LotteryInfo getLottery() {
        return lottery;
    }

    public List<LotteryHistoryItem> getPrizeHistoryList() {
        return prizeHistoryList;
    }
}
