/*
 * Data holder for one lottery entry: code, id, name, icon, number, period, a last prize time as a
 * long, and an int flag. It has no logic beyond getters and setters, so any field can be null or
 * zero until it is set.
 */
package com.obrovan.test;

public class LotteryItem2 {

    private String code;
    /**
     * lastPrizeTime is a raw long; no unit or time zone is applied here.
     */
    private long lastPrizeTime;
    private String lotteryIcon;
    private String lotteryId;
    private String lotteryName;
    private String lotteryNumber;
    private String periodNo;
    /**
     * selfFlag is an int whose values get no meaning or checking in this class.
     */
    private int selfFlag;

    public String getCode() {
        return code;
    }

    public long getLastPrizeTime() {
        return lastPrizeTime;
    }

    public String getLotteryIcon() {
        return lotteryIcon;
    }

    public String getLotteryId() {
        return lotteryId;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public String getLotteryNumber() {
        return lotteryNumber;
    }

    public String getPeriodNo() {
        return periodNo;
    }

    public int getSelfFlag() {
        return selfFlag;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLastPrizeTime(long lastPrizeTime) {
        this.lastPrizeTime = lastPrizeTime;
    }

    public void setLotteryIcon(String lotteryIcon) {
        this.lotteryIcon = lotteryIcon;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public void setLotteryName(String lotteryName) {
        this.lotteryName = lotteryName;
    }

    public void setLotteryNumber(String lotteryNumber) {
        this.lotteryNumber = lotteryNumber;
    }

    public void setPeriodNo(String periodNo) {
        this.periodNo = periodNo;
    }

    public void setSelfFlag(int selfFlag) {
        this.selfFlag = selfFlag;
    }
}
