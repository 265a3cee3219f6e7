/*
 * Request body naming a lottery record and a room. @JsonField maps each field to a JSON key
 * identical to its name, and both are plain strings with no checks.
 */
package com.obrovan.test;

public class LotteryRecordQuery {
    @JsonField("lotteryRecordId")
    private String lotteryRecordId;
    @JsonField("roomNo")
    private String roomNo; //房间号

    public String getLotteryRecordId() {
        return this.lotteryRecordId;
    }

    public String getRoomNo() {
        return this.roomNo;
    }

    public void setLotteryRecordId(String lotteryRecordId) {
        this.lotteryRecordId = lotteryRecordId;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }
}
