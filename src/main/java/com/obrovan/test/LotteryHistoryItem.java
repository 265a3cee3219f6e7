package com.obrovan.test;

public class LotteryHistoryItem {
    private String lotteryNumber;
    private String periodNo;
    private long prizeTime;

    public String getLotteryNumber() {
        return lotteryNumber;
    }

    public String getPeriodNo() {
        return periodNo;
    }

    public long getPrizeTime() {
        return prizeTime;
    }

    public void setLotteryNumber(String lotteryNumber) {
        this.lotteryNumber = lotteryNumber;
    }

    public void setPrizeTime(long prizeTime) {
        this.prizeTime = prizeTime;
    }
}
