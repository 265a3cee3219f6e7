/*
 * Data holder for two string ids, with JsonName annotations naming the JSON key each field maps
 * to; both stay null until set.
 */
package com.obrovan.test;

public class LotteryBean {
    @JsonName("lotteryId")
    private String lotteryId;
    @JsonName("lotteryPlayId")
    private String lotteryPlayId;

    public String getLotteryId() {
        return lotteryId;
    }

    public String getLotteryPlayId() {
        return lotteryPlayId;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public void setLotteryPlayId(String lotteryPlayId) {
        this.lotteryPlayId = lotteryPlayId;
    }
}
