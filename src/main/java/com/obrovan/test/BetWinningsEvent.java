/*
 * Mutable holder for one winnings record. It carries the lottery and play names, the prize amount
 * and a user code through plain getters and setters with no validation.
 */
package com.obrovan.test;

public class BetWinningsEvent {
    private String lotteryName;
    private String playName;
    private double prize;
    private String userCode;

    public String getLotteryName() {
        return lotteryName;
    }

    public String getPlayName() {
        return playName;
    }

    /**
     * The prize is a double that starts at 0.0 and is stored exactly as passed.
     */
    public double getPrize() {
        return prize;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setLotteryName(String lotteryName) {
        this.lotteryName = lotteryName;
    }

    public void setPlayName(String playName) {
        this.playName = playName;
    }

    public void setPrize(double prize) {
        this.prize = prize;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
