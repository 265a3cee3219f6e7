/*
 * Lists every call the chat-room presenter can make on its screen. These cover loading steps
 * (quick talk, room list, red packets, winnings, withdraw types, lottery history), room and login
 * state, IM join messages, member winning records, password checks and keyboard handling. Only
 * getLotteryHistory and isRunning return data to the caller.
 */
package com.alpha.book.ui.activity.chat;

import com.alpha.extra.iMlib.message.ChatRoomJoinMessage;
import com.obrovan.test.BaseView;
import com.obrovan.test.ChatRoomInfo;
import com.obrovan.test.LotteryHistoryItem;
import com.obrovan.test.LotteryItem2;
import com.obrovan.test.BetWinningsEvent;

import java.util.List;

/**
 * View contract for the chat room screen, driven by its presenter.
 */
public interface LotteryRoomContract extends BaseView {

    void loadQuickTalk();

    /**
     * loadingComplete is true when loading has finished.
     */
    void setNormalRoom(boolean loadingComplete);

    void signIn();

    void loadRoomList();

    void loadRedPacket(String tip);

    void setRoomInfo(ChatRoomInfo msg);

    void startPinRefresh();

    void loadWinnings();

    void loadWithdrawTypes();

    void onPinShown();

    void loadLotteryHistory(boolean allowAll, String lotteryId, int lotteryPlayId,
                            boolean enableLottery, boolean enablePlan, int notice);

    /**
     * Lets the presenter read back the history the screen currently holds.
     */
    List<LotteryHistoryItem> getLotteryHistory();

    /**
     * Lets callers check whether the screen is still active before updating it.
     */
    boolean isRunning();

    void handleJoinMessage(ChatRoomJoinMessage message);

    void onLoginSuccess();

    /**
     * Asks the screen to join a room, passing whether the user is an admin and a name.
     */
    void joinRoom(String roomId, boolean admin, String name);

    /**
     * The member list carries that user's latest winning records for display.
     */
    void onLotteryReceived(String fakeRoom, String gameId, long iMId, String nickname,
                      boolean onlineAvailable, List<LotteryItem2> latestWinning);

    void checkRoomPassword(int openViewType, String failReason, String title, String report);

    void addWinning(BetWinningsEvent item);

    void dismissKeyboard();
}
