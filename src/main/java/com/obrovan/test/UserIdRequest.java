/*
 * Request body naming a user within a chat room.
 */
package com.obrovan.test;

public class UserIdRequest {
    private String roomId;
    private String userId;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
