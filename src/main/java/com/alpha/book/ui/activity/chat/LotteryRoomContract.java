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

    void showProgress();

    /**
     * loadingComplete is true when loading has finished.
     */
    void setLoadingState(boolean loadingComplete);

    void dismissLoading();

    void showEmpty();

    void showTip(String tip);

    void appendMessage(ChatRoomInfo msg);

    void scrollToBottom();

    void hideKeyboard();

    void finishPage();

    void clearInput();

    void updateRoomSettings(boolean allowAll, String lotteryId, int lotteryPlayId,
                            boolean enableLottery, boolean enablePlan, int notice);

    List<LotteryHistoryItem> getMembers();

    /**
     * Lets callers check whether the screen is still active before updating it.
     */
    boolean isRunning();

    void onRoomJoined(ChatRoomJoinMessage message);

    void onLoginRequired();

    void showRoomInfo(String roomId, boolean admin, String name);

    /**
     * The member list carries that user's latest winning records for display.
     */
    void showUserInfo(String fakeRoom, String gameId, long iMId, String nickname,
                      boolean onlineAvailable, List<LotteryItem2> latestWinning);

    void showRedPacketStatus(int openViewType, String failReason, String title, String report);

    void showNotice(BetWinningsEvent item);
}
