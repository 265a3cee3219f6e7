package com.alpha.book.ui.activity.chat;

import com.obrovan.test.ChatRecord;

import java.util.List;

/**
 * 聊天记录
 */
public interface ChatListView {
    /**
     * 设置聊天记录
     */
    void showChatRecords(List<ChatRecord> list);
}
