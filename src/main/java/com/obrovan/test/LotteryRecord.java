/*
 * Plain holder with a getter and setter per field. Being Serializable, it can be written with Java
 * serialization, as Android Bundle extras allow.
 */
package com.obrovan.test;

/**
 * One drawn period of a lottery: period number, drawn numbers and end time.
 */
public class LotteryRecord implements java.io.Serializable {
    private String periodNo;
    private String lotteryNumber;
    /**
     * A primitive long, so an unset end time reads as 0, not null.
     */
    private long endTime;

    public String getPeriodNo() {
        return periodNo;
    }

    public void setPeriodNo(String periodNo) {
        this.periodNo = periodNo;
    }

    public String getLotteryNumber() {
        return lotteryNumber;
    }

    public void setLotteryNumber(String lotteryNumber) {
        this.lotteryNumber = lotteryNumber;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
