/*
 * Holds the three values in setter-only fields; speechMode stays null and the numbers stay 0 until
 * set.
 */
package com.obrovan.test;

/** The body of createLotteryRoom: the lottery, the banker's amount and the room's speech mode. */
public class CreateRoomRequest {
    private long lotteryId;
    /**
     * A double, so the amount carries binary rounding, for example 0.1 is not exact.
     */
    private double bankerMoney;
    private String speechMode;

    public void setLotteryId(long lotteryId) {
        this.lotteryId = lotteryId;
    }

    public void setBankerMoney(double bankerMoney) {
        this.bankerMoney = bankerMoney;
    }

    public void setSpeechMode(String speechMode) {
        this.speechMode = speechMode;
    }
}
