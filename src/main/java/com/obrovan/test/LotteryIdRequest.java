/*
 * Request body carrying one lottery id; it has only a setter.
 */
package com.obrovan.test;

public class LotteryIdRequest {
    private String lotteryId;

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }
}
