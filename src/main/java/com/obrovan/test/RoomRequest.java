package com.obrovan.test;

public class RoomRequest {
    private String roomId;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
