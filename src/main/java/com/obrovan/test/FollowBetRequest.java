/*
 * Write-only request body for following a bet. It names the chat room, the lottery room, ryRoomId
 * and the banker, carries the total as a string, and holds bettingInfoList and bettingRecordList
 * as the caller fills them. Any field left unset stays null.
 */
package com.obrovan.test;

import java.util.List;

public class FollowBetRequest {
    private String chatRoomId;
    private String lotteryRoomId;
    private String ryRoomId;
    private String bankerId;
    /**
     * Kept as text, so nothing here rounds or parses the amount; the caller formats it.
     */
    private String totalMoney;
    private List<BettingInfo> bettingInfoList;
    private List<BettingRecord> bettingRecordList;

    public void setBettingInfoList(List<BettingInfo> bettingInfoList) {
        this.bettingInfoList = bettingInfoList;
    }

    public void setBettingRecordList(List<BettingRecord> bettingRecordList) {
        this.bettingRecordList = bettingRecordList;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public void setLotteryRoomId(String lotteryRoomId) {
        this.lotteryRoomId = lotteryRoomId;
    }

    public void setBankerId(String bankerId) {
        this.bankerId = bankerId;
    }

    public void setRyRoomId(String ryRoomId) {
        this.ryRoomId = ryRoomId;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }
}
