/*
 * Declares the callbacks a chat screen implements so other code can push results and state into
 * it. They cover appending message pages, typing state, loading and toasts, and conversation
 * details and button visibility. They also cover showing emojis, history, members and red packets.
 * Only signatures are given, so threading and call order depend on implementations and callers.
 */
package com.obrovan.test;

import java.util.ArrayList;
import java.util.List;

public interface ChatView {
    void appendMessages(ArrayList<LineInfo> messages, int page);
    void showTyping(String user, long timestamp);
    void updateConversation(List<BannerInfo> banners, ArrayList<Object> news, boolean hideIcon, boolean inGroup, boolean needType, String group, ArrayList<PlatformInfo> members, String groupId, boolean isKick);
    void dismissDialog();
    void hideLoading();
    void setTyping(boolean typing);
    void showToast(String msg, String info);
    void showLoading();
    void setMuted(boolean muted, boolean immediate);
    void sendText(String text, ChatRoomInfo room);
    void scrollToBottom();
    void sendImage(String path, ChatRoomInfo room);
    void sendFile(String path, ChatRoomInfo room);
    void showEmojis(ArrayList<EmojiInfo> emojis);
    void showPermission(boolean read, String read2, String write, String url);
    void updateButtons(boolean withdraw, boolean recharge, boolean promo, boolean innerTab2);
    void showHistory(List<AdvisoryEssay> messages);
    void showError(String error);
    void clearInput();
    void showConversations(List<AdvisoryEssay> messages);
    void showMembers(String title, ArrayList<PlatformInfo> members);
    void showRedPacket(String title, List<RedPacketItem> packets, String id);
}
