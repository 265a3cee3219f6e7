/*
 * A write-only request body that pairs a bet plan id with a lottery id. It exposes setters only.
 */
package com.obrovan.test;

public class BetPlanBodyRequest {
    private String lotteryBetplanId;
    private String lotteryId;

    public void setLotteryBetplanId(String lotteryBetplanId) {
        this.lotteryBetplanId = lotteryBetplanId;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }
}
