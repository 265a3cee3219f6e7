/*
 * Plain holder for one bet's period number, play name, chosen number string, multiplier, tracking
 * multiplier, bet count and cost, with getters and setters and no logic. No relation between the
 * fields is computed or enforced here, so costAmount is whatever the setter last received.
 */
package com.obrovan.test;

public class BetDetail {

    private String periodNo;
    private String playChildName;
    private String lotteryNumber;
    private int multi;
    private int trackMulti;
    private int betCount;
    /**
     * Defaults to 0.0 until set.
     */
    private double costAmount;

    public int getBetCount() {
        return betCount;
    }

    public double getCostAmount() {
        return costAmount;
    }

    public String getLotteryNumber() {
        return lotteryNumber;
    }

    public int getMulti() {
        return multi;
    }

    public String getPeriodNo() {
        return periodNo;
    }

    public String getPlayChildName() {
        return playChildName;
    }

    public int getTrackMulti() {
        return trackMulti;
    }

    public void setBetCount(int betCount) {
        this.betCount = betCount;
    }

    public void setCostAmount(double costAmount) {
        this.costAmount = costAmount;
    }

    public void setLotteryNumber(String lotteryNumber) {
        this.lotteryNumber = lotteryNumber;
    }

    public void setMulti(int multi) {
        this.multi = multi;
    }

    public void setPeriodNo(String periodNo) {
        this.periodNo = periodNo;
    }

    public void setPlayChildName(String playChildName) {
        this.playChildName = playChildName;
    }

    public void setTrackMulti(int trackMulti) {
        this.trackMulti = trackMulti;
    }
}
