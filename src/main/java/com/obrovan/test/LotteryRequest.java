/*
 * Two values for a lottery request, mapped by @JsonName to lotteryId and num.
 */
package com.obrovan.test;

public class LotteryRequest {
    /**
     * The fields are public as well as having setters, so direct writes and setter calls change
     * the same state.
     */
    @JsonName("lotteryId")
    public String lotteryId;
    @JsonName("num")
    public int num;

    public String getLotteryId() {
        return lotteryId;
    }

    public int getNum() {
        return num;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
