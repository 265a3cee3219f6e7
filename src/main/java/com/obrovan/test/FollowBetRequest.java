package com.obrovan.test;

public class FollowBetRequest {
    private String chatRoomId;
    private String lotteryRoomId;
    private String ryRoomId;
    private String totalMoney;

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public void setLotteryRoomId(String lotteryRoomId) {
        this.lotteryRoomId = lotteryRoomId;
    }

    public void setRyRoomId(String ryRoomId) {
        this.ryRoomId = ryRoomId;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }
}
