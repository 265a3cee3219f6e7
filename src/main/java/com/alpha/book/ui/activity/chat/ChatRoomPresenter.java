/*
 * Contract for loading the chat room list, checking a room before entry, and reporting speak
 * permission.
 */
package com.alpha.book.ui.activity.chat;

import com.obrovan.test.ChatRoomInfo;
import com.obrovan.test.BaseView;

/**
 * 聊天室
 */
public interface ChatRoomPresenter extends BaseView {
    /**
     * 查询聊天室列表
     */
    void loadRoomList(String roomNo, int index, int size, boolean isRefresh);

    /**
     * 查询房间
     */
    void checkRoom(ChatRoomInfo item, String roomNum, String chatId, String groupId);

    /**
     * In ChatRoomPresenterImpl this is derived from the latest successful room list load.
     */
    boolean isSpeakForbidden();
}
