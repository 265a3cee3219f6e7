/*
 * Holds one betting room's data as a mutable bean: room identifiers, a banker id, a running total
 * and two lists of betting entries. The first seven fields carry @JsonKey annotations whose keys
 * match their own field names, and each has a matching getter and setter. A second group of
 * per-bet fields below is written through setters only and has no annotations.
 */
package com.obrovan.test;

import java.util.List;

public class BettingRoomInfo {
    @JsonKey("bankerId")
    private String bankerId;
    /**
     * The setter keeps the caller's list reference and the getter hands back that same reference.
     * Adding to or removing from either list changes this object's state.
     */
    @JsonKey("bettingInfoList")
    private List<BettingInfo> bettingInfoList;
    @JsonKey("bettingRecordList")
    private List<LotteryRecordQuery2> bettingRecordList;
    @JsonKey("chatRoomId")
    private String chatRoomId;
    @JsonKey("lotteryRoomId")
    private String lotteryRoomId;
    @JsonKey("ryRoomId")
    private String ryRoomId;
    /**
     * This is a primitive double, so it reads 0.0 until set and is never null. Money summed as a
     * double is subject to binary floating-point rounding.
     */
    @JsonKey("totalMoney")
    private double totalMoney;

    public String getBankerId() {
        return this.bankerId;
    }

    public List<BettingInfo> getBettingInfoList() {
        return this.bettingInfoList;
    }

    public List<LotteryRecordQuery2> getBettingRecordList() {
        return this.bettingRecordList;
    }

    public String getChatRoomId() {
        return this.chatRoomId;
    }

    public String getLotteryRoomId() {
        return this.lotteryRoomId;
    }

    public String getRyRoomId() {
        return this.ryRoomId;
    }

    public double getTotalMoney() {
        return this.totalMoney;
    }

    public void setBankerId(String bankerId) {
        this.bankerId = bankerId;
    }

    public void setBettingInfoList(List<BettingInfo> bettingInfoList) {
        this.bettingInfoList = bettingInfoList;
    }

    public void setBettingRecordList(List<LotteryRecordQuery2> bettingRecordList) {
        this.bettingRecordList = bettingRecordList;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public void setLotteryRoomId(String lotteryRoomId) {
        this.lotteryRoomId = lotteryRoomId;
    }

    public void setRyRoomId(String ryRoomId) {
        this.ryRoomId = ryRoomId;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    private String bettingMoney;
    /**
     * This is a primitive int, so it reads 0 until setBettingNum is called.
     */
    private int bettingNum;
    private String bettingUserId;
    private String bonusGroupId;
    private String lotteryId;
    private String lotteryNumber;
    private String lotteryPlayId;
    private String odds;
    private double rebate;

    public void setBettingMoney(String bettingMoney) {
        this.bettingMoney = bettingMoney;
    }

    public void setBettingNum(int bettingNum) {
        this.bettingNum = bettingNum;
    }

    public void setBettingUserId(String bettingUserId) {
        this.bettingUserId = bettingUserId;
    }

    public void setBonusGroupId(String bonusGroupId) {
        this.bonusGroupId = bonusGroupId;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public void setLotteryNumber(String lotteryNumber) {
        this.lotteryNumber = lotteryNumber;
    }

    public void setLotteryPlayId(String lotteryPlayId) {
        this.lotteryPlayId = lotteryPlayId;
    }

    public void setOdds(String odds) {
        this.odds = odds;
    }

    public void setRebate(double rebate) {
        this.rebate = rebate;
    }
}
