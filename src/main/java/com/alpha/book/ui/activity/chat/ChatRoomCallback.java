/*
 * Declares the callbacks through which chat-room results reach whoever implements them: lists of
 * announcements, banners, history, members and rankings, single join, member, notification and win
 * updates, red-packet and lottery-result details, and a room-status snapshot. It holds no state,
 * sets no call order, and every method returns nothing.
 */
package com.alpha.book.ui.activity.chat;

import com.alpha.extra.iMlib.message.ChatRoomJoinMessage;
import com.obrovan.test.RedPacketItem;
import com.obrovan.test.ChatRoomInfo;
import com.obrovan.test.LotteryItem2;
import com.obrovan.test.RoomStateEvent;
import com.obrovan.test.QuickConversation;
import com.obrovan.test.BetWinningsEvent;
import com.obrovan.test.ChatAnnounce;

import java.util.List;

public interface ChatRoomCallback {

    void showGifts(List<ChatAnnounce> lis);

    void showBanners(List<BetWinningsEvent> lis);

    void showHistory(List<ChatRoomInfo> lis);

    void hidePin();

    void stopMarquee();

    void showSignSuccess();

    void showLoginDialog();

    void onLotteryTabChanged(int total);

    void setRedPacketVisible(boolean muted);

    void onSwitchRoom(int memberCount);

    void showMembers(List<LotteryItem2> lis);

    void showJoinMessage(ChatRoomJoinMessage joinMsg);

    void updateMember(int cnt, LotteryItem2 item);

    void hideJoinMessage();

    void showRanking(List<QuickConversation> data);

    void onLotteryHistoryLoaded(int level);

    void showRedPacket(int status, String message, String packetId, String amount);

    void showWinInfo(String id, String nickname, String avatar, String amount);

    void showNotification(RoomStateEvent message);

    void showLotteryResult(String lotteryName, List<RedPacketItem> items, String periodNo);

    /**
     * Hands over the whole room state in one call: three flags, a string amount, a list of index
     * strings and a long rest time.
     */
    void showRoomStatus(boolean forbidden, boolean lotteryEnabled, boolean orderEnabled, String lotteryMaxAmount, List<String> activedPlayIndexList, long restTime);
}
