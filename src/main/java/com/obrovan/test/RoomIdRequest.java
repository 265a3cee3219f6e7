/*
 * Request body with one room id, null until setRoomId runs.
 */
package com.obrovan.test;

public class RoomIdRequest {
    private String roomId;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
