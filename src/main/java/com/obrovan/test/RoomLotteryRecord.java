/*
 * Holds a lottery record id, a room id, systemRoom and type, all as strings under JSON keys equal
 * to the field names.
 */
package com.obrovan.test;

public class RoomLotteryRecord {


    @JsonName("lotteryRecordId")
    private String lotteryRecordId;
    @JsonName("roomId")
    private String roomId;
    @JsonName("systemRoom")
    private String systemRoom;
    @JsonName("type")
    private String type;
    
    /**
     * Leaves every field null so the setters can fill it.
     */
    public RoomLotteryRecord() {
    }

    public String getLotteryRecordId() {
        return lotteryRecordId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getSystemRoom() {
        return systemRoom;
    }

    public String getType() {
        return type;
    }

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
