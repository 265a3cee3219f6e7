/*
 * A plain data holder with one getter and one setter per field. Every value is a String, including
 * the costs and the win/loss, so any arithmetic or formatting must parse it first and handle null
 * or non-numeric text.
 */
package com.obrovan.test;

/**
 * One period of a bet plan (plan/queryBetplanBodys): the drawn number, the plan's bet numbers,
 * its costs, win/loss and draw time.
 */
public class BetPlanBody {
    /**
     * The period number is kept as text and passed on exactly as received.
     */
    private String periodNo;
    private String lotteryNumber;
    private String betplanNumber;
    private String currentCost;
    private String totalCost;
    private String winLost;
    private String lotteryTime;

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

    public String getBetplanNumber() {
        return betplanNumber;
    }

    public void setBetplanNumber(String betplanNumber) {
        this.betplanNumber = betplanNumber;
    }

    public String getCurrentCost() {
        return currentCost;
    }

    public void setCurrentCost(String currentCost) {
        this.currentCost = currentCost;
    }

    public String getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }

    public String getWinLost() {
        return winLost;
    }

    public void setWinLost(String winLost) {
        this.winLost = winLost;
    }

    public String getLotteryTime() {
        return lotteryTime;
    }

    public void setLotteryTime(String lotteryTime) {
        this.lotteryTime = lotteryTime;
    }
}
