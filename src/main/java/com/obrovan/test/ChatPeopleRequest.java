/*
 * Request holder with write-only chatId and roomId strings, both null until set.
 */
package com.obrovan.test;

public class ChatPeopleRequest {
    private String chatId;
    private String roomId;

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
