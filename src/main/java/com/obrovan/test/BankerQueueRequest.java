package com.obrovan.test;

public class BankerQueueRequest {
    private String roomId;
    private String type;
    private String lotteryRecordId;
    private String systemRoom;

    public void setLotteryRecordId(String lotteryRecordId) {
        this.lotteryRecordId = lotteryRecordId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSystemRoom(String systemRoom) {
        this.systemRoom = systemRoom;
    }

    public void setType(String type) {
        this.type = type;
    }
}
