/*
 * Carries a chat room list response in two groups. One is a red-envelope room list with a total
 * count, which has setters. The other is regular and system room lists with a speak status, which
 * have only getters.
 */
package com.obrovan.test;

import java.util.List;

public class ChatRoomListResult {
    private List<RedEnvelopeChatInfo> hbChatRoomInfoRspList;
    private int total;

    public List<RedEnvelopeChatInfo> getHbChatRoomInfoRspList() {
        return this.hbChatRoomInfoRspList;
    }

    public int getTotal() {
        return this.total;
    }

    public void setHbChatRoomInfoRspList(List<RedEnvelopeChatInfo> hbChatRoomInfoRspList) {
        this.hbChatRoomInfoRspList = hbChatRoomInfoRspList;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * These three fields have no setters, so within this class they stay null unless something
     * else assigns them.
     */
    private List<ChatRoomInfo> chatRooms;
    private String speakStatus;
    private List<ChatRoomInfo> systemChatRooms;

    public List<ChatRoomInfo> getChatRooms() {
        return chatRooms;
    }

    public String getSpeakStatus() {
        return speakStatus;
    }

    public List<ChatRoomInfo> getSystemChatRooms() {
        return systemChatRooms;
    }
}
