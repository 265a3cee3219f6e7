/*
 * Request body carrying one lottery type; it has only a setter.
 */
package com.obrovan.test;

public class LotteryListRequest {
    private String lotteryType;

    public void setLotteryType(String lotteryType) {
        this.lotteryType = lotteryType;
    }
}
