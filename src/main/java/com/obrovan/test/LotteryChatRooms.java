/*
 * Response wrapper whose room list may be null; callers check it before reading.
 */
package com.obrovan.test;

import java.util.List;

/** betShare/getLotteryChatRooms: the chat rooms a bet can be shared to. */
public class LotteryChatRooms {
    private List<ChatRoomInfo> chatRooms;

    public List<ChatRoomInfo> getChatRooms() {
        return chatRooms;
    }
}
