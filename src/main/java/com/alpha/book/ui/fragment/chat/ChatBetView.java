/*
 * Declares view callbacks that show history items, show a bet with an amount, and dismiss
 * progress.
 */
package com.alpha.book.ui.fragment.chat;

import com.obrovan.test.LotteryHistoryItem;

import java.util.List;

public interface ChatBetView {

    void showRecords(List<LotteryHistoryItem> items);

    void showBet(String current, String target, long amount);

    void dismissProgress();

}
