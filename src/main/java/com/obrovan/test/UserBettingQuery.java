/*
 * Holds betting-record query parameters for a room and a user: current and size as ints, and the
 * room, record and user ids as strings. Each of these is tagged with JsonKey, which names its key.
 */
package com.obrovan.test;

public class UserBettingQuery {

    /**
     * current and size read as 0 until they are set.
     */
    @JsonKey("current")
    private int current;
    @JsonKey("roomNo")
    private String roomNo;
    @JsonKey("size")
    private int size;
    @JsonKey("userBettingRecordId")
    private String userBettingRecordId;
    @JsonKey("userId")
    private String userId;

    public int getCurrent() {
        return current;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public int getSize() {
        return size;
    }

    public String getUserBettingRecordId() {
        return userBettingRecordId;
    }

    public String getUserId() {
        return userId;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setUserBettingRecordId(String userBettingRecordId) {
        this.userBettingRecordId = userBettingRecordId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * typeId is the only field with neither a JsonKey tag nor a getter; in this class it is only
     * ever written, through its setter.
     */
    private String typeId;

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
