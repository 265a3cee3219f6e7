/*
 * Request body holding one room id, readable and writable, null until set.
 */
package com.obrovan.test;

public class RoomRequest {
    private String roomId;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
