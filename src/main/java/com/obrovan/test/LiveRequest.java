/*
 * Request body holding chat, room and user ids as strings; it has setters but no getters.
 */
package com.obrovan.test;

public class LiveRequest {
    private String chatId;
    private String roomId;
    private String userId;

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
