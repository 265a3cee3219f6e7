package com.alpha.book.ui.activity.chat;

import com.obrovan.test.ChatRoomInfo;
import com.obrovan.test.ChatRoomListResult;

/**
 * 聊天室
 */
public interface ChatRoomView {
    /**
     * 通过
     */
    void onRoomCheckPassed(ChatRoomInfo item, String roomNum, String chatId, String groupId);

    /**
     * 校验失败
     */
    void onRoomCheckFailed(ChatRoomInfo item);

    /**
     * 显示聊天室列表
     */
    void showRoomInfo(int total, ChatRoomListResult info, boolean isRefresh);

    /**
     * 显示聊天室列表
     */
    void showRoomList(ChatRoomListResult info, int index, int size, boolean isRefresh);
}
