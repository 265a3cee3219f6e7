/*
 * A write-only request body that carries just the lottery id.
 */
package com.obrovan.test;

public class BetPlanRequest {
    private String lotteryId;

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }
}
