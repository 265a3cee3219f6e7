/*
 * Holds filter values and two int settings for a lottery query, each bound by @JsonName to a JSON
 * key of the same name. The accessors only store and return values, so any range or format checks
 * must happen before a value is set.
 */
package com.obrovan.test;

public class LotteryQuery {
    @JsonName("userCode")
    private String userCode;
    @JsonName("lotteryId")
    private String lotteryId;
    @JsonName("status")
    private String status;
    /**
     * gtBuyTime and ltBuyTime are passed through as strings with no format check or ordering check
     * between them.
     */
    @JsonName("gtBuyTime")
    private String gtBuyTime;
    @JsonName("ltBuyTime")
    private String ltBuyTime;
    /**
     * size and current are primitives, so an unset instance carries 0 for both rather than leaving
     * them out.
     */
    @JsonName("size")
    private int size;
    @JsonName("current")
    private int current;

    public String getUserCode() {
        return userCode;
    }

    public String getLotteryId() {
        return lotteryId;
    }

    public String getStatus() {
        return status;
    }

    public String getGtBuyTime() {
        return gtBuyTime;
    }

    public String getLtBuyTime() {
        return ltBuyTime;
    }

    public int getSize() {
        return size;
    }

    public int getCurrent() {
        return current;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setGtBuyTime(String gtBuyTime) {
        this.gtBuyTime = gtBuyTime;
    }

    public void setLtBuyTime(String ltBuyTime) {
        this.ltBuyTime = ltBuyTime;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setCurrent(int current) {
        this.current = current;
    }
}
