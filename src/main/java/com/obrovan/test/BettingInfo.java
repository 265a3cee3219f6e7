/*
 * A bet entry built with setters before a request is sent, of which only lotteryNumber can be read
 * back. bettingMoney is always stored as a String, whichever setter is used.
 */
package com.obrovan.test;

public class BettingInfo {
    private String lotteryNumber;
    private String autoStop;
    private String bettingMoney;
    private int bettingNum;
    private String lotteryBettingId;
    private String lotteryId;
    private String lotteryPlayId;
    private String odds;
    private int orderFollow;
    /**
     * rebate is held as a double, while odds stays as text.
     */
    private double rebate;

    public String getLotteryNumber() {
        return lotteryNumber;
    }

    public void setAutoStop(String autoStop) {
        this.autoStop = autoStop;
    }

    public void setBettingMoney(String bettingMoney) {
        this.bettingMoney = bettingMoney;
    }

    public void setBettingNum(int bettingNum) {
        this.bettingNum = bettingNum;
    }

    public void setLotteryBettingId(String lotteryBettingId) {
        this.lotteryBettingId = lotteryBettingId;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public void setLotteryNumber(String lotteryNumber) {
        this.lotteryNumber = lotteryNumber;
    }

    public void setLotteryPlayId(String lotteryPlayId) {
        this.lotteryPlayId = lotteryPlayId;
    }

    public void setOdds(String odds) {
        this.odds = odds;
    }

    public void setOrderFollow(int orderFollow) {
        this.orderFollow = orderFollow;
    }

    public void setRebate(double rebate) {
        this.rebate = rebate;
    }

    public void setBettingMoney(double bettingMoney) {
        // Stores String.valueOf of the double, so 2.5 becomes "2.5" and 10 becomes "10.0". The
        // String overload keeps the caller's text unchanged.
        this.bettingMoney = String.valueOf(bettingMoney);
    }
}
