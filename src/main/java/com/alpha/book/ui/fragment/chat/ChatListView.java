/*
 * Receives each loaded list of chat-room users from a loader.
 */
package com.alpha.book.ui.fragment.chat;

import com.obrovan.test.ChatRoomUser;

import java.util.List;

public interface ChatListView {
    void showChatList(List<ChatRoomUser> chatList);
}
