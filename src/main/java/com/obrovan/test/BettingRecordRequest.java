/*
 * Mutable request holder for a betting-record query: only userBettingRecordId has both accessors
 * and a JSON key annotation, while the filter and paging values below have setters only.
 */
package com.obrovan.test;

public class BettingRecordRequest {

    /**
     * The annotation's key is the same as the field name.
     */
    @JsonName("userBettingRecordId")
    private String userBettingRecordId;

    public String getUserBettingRecordId() {
        return this.userBettingRecordId;
    }

    public void setUserBettingRecordId(String stringValue) {
        this.userBettingRecordId = stringValue;
    }

    /**
     * These fields have no annotation and no getter in this class; unset ints stay 0 and unset
     * strings stay null.
     */
    private int current;
    private String gtBuyTime;
    private int index;
    private String lotteryId;
    private String ltBuyTime;
    private int num;
    private int size;
    private String status;
    private String userCode;

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setGtBuyTime(String gtBuyTime) {
        this.gtBuyTime = gtBuyTime;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public void setLtBuyTime(String ltBuyTime) {
        this.ltBuyTime = ltBuyTime;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
