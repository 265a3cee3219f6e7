/*
 * Calls the follow-bet dialog makes on its presenter. Setters pass in room ids, the multiplier,
 * the banker flag and the current bet. onAmountChanged follows the amount field as it is edited.
 * submitBet sends the amount already parsed to a number.
 */
package com.alpha.book.ui.fragment.chat;

import android.text.Editable;

import com.obrovan.test.BaseView;
import com.obrovan.test.LotteryBetInfo;

/**
 * Contract the follow-bet dialog calls on its presenter.
 */
public interface FollowBetPresenter extends BaseView {

    void setRoomId(String roomId);

    void setMultiplier(int multiplier);

    void setBanker(boolean banker);

    void setRyRoomId(String ryRoomId);

    void onAmountChanged(Editable editable);

    /**
     * Takes the amount as a double, unlike onAmountChanged, which receives the raw Editable.
     */
    void submitBet(double inputMoney);

    void setCurrentBet(LotteryBetInfo bet);

    /**
     * emptyLast is passed as true from the dialog's bindData.
     */
    void scheduleBet(LotteryBetInfo bet, boolean emptyLast);
}
