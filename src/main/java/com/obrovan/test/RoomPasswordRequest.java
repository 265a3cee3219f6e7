/*
 * Request body holding the room id and the password to check; both are null until set.
 */
package com.obrovan.test;

public class RoomPasswordRequest {
    private String password;
    private String roomId;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
