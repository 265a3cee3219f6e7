/*
 * Mutable holder for one period's record: period number, record id, times as longs, an amount, a
 * multiple and a call-back flag. There is no logic or validation. Setters store values as given,
 * and an unset field keeps the Java default (null, 0, 0.0 or false).
 */
package com.obrovan.test;

public class LotteryRecord2 {

    private String periodNo;
    /**
     * All time fields are plain longs, and no unit or ordering between beginTime, endTime and
     * prizeTime is enforced here.
     */
    private long sysDate;
    private long beginTime;
    private long endTime;
    private long prizeTime;
    private double slipsAmount;
    private String lotteryRecordId;
    private int multiple;
    private boolean canCallBack;

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getLotteryRecordId() {
        return lotteryRecordId;
    }

    public int getMultiple() {
        return multiple;
    }

    public String getPeriodNo() {
        return periodNo;
    }

    public long getPrizeTime() {
        return prizeTime;
    }

    public double getSlipsAmount() {
        return slipsAmount;
    }

    public long getSysDate() {
        return sysDate;
    }

    public boolean isCanCallBack() {
        return canCallBack;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setCanCallBack(boolean canCallBack) {
        this.canCallBack = canCallBack;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setLotteryRecordId(String lotteryRecordId) {
        this.lotteryRecordId = lotteryRecordId;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public void setPeriodNo(String periodNo) {
        this.periodNo = periodNo;
    }

    public void setPrizeTime(long prizeTime) {
        this.prizeTime = prizeTime;
    }

    public void setSlipsAmount(double slipsAmount) {
        this.slipsAmount = slipsAmount;
    }

    public void setSysDate(long sysDate) {
        this.sysDate = sysDate;
    }
}
