/*
 * Request body with a lottery id and a list of period numbers, set through setters only.
 */
package com.obrovan.test;

import java.util.List;

public class LotteryPeriodRequest {
    private String lotteryId;
    private List<String> periodNo;

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public void setPeriodNo(List<String> periodNo) {
        this.periodNo = periodNo;
    }
}
