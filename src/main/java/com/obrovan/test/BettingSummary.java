/*
 * Holds a list of BettingRecord entries and an int total; the list stays null until set, and total
 * defaults to zero.
 */
package com.obrovan.test;

import java.util.List;

/**
 * 投注总计
 */
public class BettingSummary {
    private List<BettingRecord> bettingInfoList;
    private int total;

    public List<BettingRecord> getBettingInfoList() {
        return bettingInfoList;
    }

    public int getTotal() {
        return total;
    }

    public void setBettingInfoList(List<BettingRecord> bettingInfoList) {
        this.bettingInfoList = bettingInfoList;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
