/*
 * Receives the outcome of a chat-room request as success or failure with the same arguments, and
 * takes a list of stored rooms.
 */
package com.alpha.book.ui.fragment.chat;

import com.alpha.origin.storage.ChatRoom;
import com.obrovan.test.ChatRoomInfo;

import java.util.List;

public interface ChatResultView2 {
    void showResult(int targetId, String content, ChatRoomInfo info);
    void showFailure(int targetId, String content, ChatRoomInfo info);
    void setStorageItems(List<ChatRoom> list);
}
