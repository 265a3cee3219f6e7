/*
 * Mutable event carrying one lottery's id, name, period, drawn number and draw time, filled by
 * setters before posting; subscribers read the same fields back.
 */
package com.obrovan.test;

/**
 * Posted on EventBus when a draw message arrives; updated tells that it carries the drawn number.
 */
public class LotteryEvent {
    private String lotteryId;
    private String lotteryName;
    private String lotteryNumber;
    private String periodNo;
    /**
     * A primitive long, so it is 0 when the poster never set it; this class does no conversion of
     * it.
     */
    private long prizeTime;
    /**
     * False unless setUpdated(true) is called, so an event built without that call reads as
     * lacking a drawn number.
     */
    private boolean updated;

    public String getLotteryId() {
        return lotteryId;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public void setLotteryName(String lotteryName) {
        this.lotteryName = lotteryName;
    }

    public String getLotteryNumber() {
        return lotteryNumber;
    }

    public void setLotteryNumber(String lotteryNumber) {
        this.lotteryNumber = lotteryNumber;
    }

    public String getPeriodNo() {
        return periodNo;
    }

    public void setPeriodNo(String periodNo) {
        this.periodNo = periodNo;
    }

    public long getPrizeTime() {
        return prizeTime;
    }

    public void setPrizeTime(long prizeTime) {
        this.prizeTime = prizeTime;
    }

    public boolean isUpdated() {
        return updated;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }
}
