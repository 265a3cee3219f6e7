/*
 * Request body naming a room by number and a lottery record by id; both stay null until their
 * setters run.
 */
package com.obrovan.test;

public class RoomBankerInfoRequest {
    private String roomNo;
    private String lotteryRecordId;

    public void setLotteryRecordId(String lotteryRecordId) {
        this.lotteryRecordId = lotteryRecordId;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }
}
