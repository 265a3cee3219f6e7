/*
 * Request body with setters only: the lottery id and an exSinglePlay value, both strings.
 */
package com.obrovan.test;

public class LotteryDetailRequest {
    private String exSinglePlay;
    private String lotteryId;

    public void setExSinglePlay(String exSinglePlay) {
        this.exSinglePlay = exSinglePlay;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }
}
