package com.obrovan.test;

public class PrizeHistoryPage {
    private LotteryInfo lottery;
    private String prizeHistoryList;

    public LotteryInfo getLottery() {
        return lottery;
    }

    public String getPrizeHistoryList() {
        return prizeHistoryList;
    }
}
