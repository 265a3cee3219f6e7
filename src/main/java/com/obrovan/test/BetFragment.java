/*
 * Banker-room bet panel built on ChatBetFragment; each of its public methods just forwards to an
 * inherited one.
 */
package com.obrovan.test;

import com.alpha.book.ui.fragment.chat.ChatBetFragment;

/**
 * The banker room's bet panel: the room bet panel (ChatBetFragment) in its banker-room form, with
 * the calls the grab-banker room makes on it.
 */
public class BetFragment extends ChatBetFragment {

    public static BetFragment newInstance(String lotteryId, String code, String roomId, String bankerId,
                                          String ryRoomId, int multiple, String gameMode) {
        BetFragment fragment = new BetFragment();
        // newBankerInstance builds a ChatBetFragment only to fill its arguments; they are copied
        // onto this subclass, and the other instance is discarded.
        fragment.setArguments(ChatBetFragment.newBankerInstance(lotteryId, code, true, roomId, bankerId,
                ryRoomId, multiple, gameMode).getArguments());
        return fragment;
    }

    public void refreshData() {
        resetBetPanel();
    }

    public void updateBalance(BalanceChangeEvent event) {
        onRefreshEvent(event);
    }

    public void updateLottery(LotteryEvent event) {
        onRecordSelected(event);
    }

    public void setBankerId(String bankerId) {
        setBetValue(bankerId);
    }
}
