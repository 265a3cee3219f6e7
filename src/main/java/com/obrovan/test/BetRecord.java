package com.obrovan.test;

public class BetRecord {
    private String lotteryRecordId;
    private int num;
    private String periodNo;

    public void setLotteryRecordId(String lotteryRecordId) {
        this.lotteryRecordId = lotteryRecordId;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPeriodNo(String periodNo) {
        this.periodNo = periodNo;
    }
}
