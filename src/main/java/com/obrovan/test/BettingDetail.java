/*
 * Plain data holder for betting information: a list of betting info entries, a list of record
 * queries, close and system times as longs, and a total money amount. It has only getters and
 * setters and does no validation, so either list may be null until it is set.
 */
package com.obrovan.test;

import java.util.List;

public class BettingDetail {

    private List<BettingInfo> bettingInfoList;
    private List<LotteryRecordQuery2> bettingRecordList;
    /**
     * Both times are raw longs; this class applies no unit or time zone.
     */
    private long closeTime;
    private long sysTime;
    private double totalMoney;

    public List<BettingInfo> getBettingInfoList() {
        return bettingInfoList;
    }

    public List<LotteryRecordQuery2> getBettingRecordList() {
        return bettingRecordList;
    }

    public long getCloseTime() {
        return closeTime;
    }

    public long getSysTime() {
        return sysTime;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setBettingInfoList(List<BettingInfo> bettingInfoList) {
        this.bettingInfoList = bettingInfoList;
    }

    public void setBettingRecordList(List<LotteryRecordQuery2> bettingRecordList) {
        this.bettingRecordList = bettingRecordList;
    }

    public void setCloseTime(long closeTime) {
        this.closeTime = closeTime;
    }

    public void setSysTime(long sysTime) {
        this.sysTime = sysTime;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }
}
