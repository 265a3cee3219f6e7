/*
 * Request body naming a red-packet chat id and a room id. Both are write-only here and stay null
 * until set.
 */
package com.obrovan.test;

public class RedpacketRequest {
    private String redpacketChatId;
    private String roomId;

    public void setRedpacketChatId(String redpacketChatId) {
        this.redpacketChatId = redpacketChatId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
