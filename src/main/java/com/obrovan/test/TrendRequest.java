/*
 * Request body naming a lottery and a time for a trend query.
 */
package com.obrovan.test;

public class TrendRequest {
    private String lotteryId;
    private String time;

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
