/*
 * Request body naming a room and a lottery record; it has setters only and no getters.
 */
package com.obrovan.test;

public class BecomeBankerRequest {
    private String roomId;
    private String lotteryRecordId;

    public void setLotteryRecordId(String lotteryRecordId) {
        this.lotteryRecordId = lotteryRecordId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
