/*
 * Lists what a betting slip screen can ask of its presenter: setters for the current bet, odds,
 * positions, play type, limits and modes; actions that load the period, recount, total and submit
 * bets; and getters for the resulting totals. The setters must come before the actions that read
 * them, e.g. setCurrentBet before prepareBet, and calculateTotal before submitBets.
 */
package com.alpha.common.ui.activity.bettingSlips;

import com.obrovan.test.BaseView;
import com.obrovan.test.BetOption;
import com.obrovan.test.BetOrder;
import com.obrovan.test.LayoutItem;
import com.obrovan.test.LotteryRecord3;

import java.util.ArrayList;
import java.util.List;

public interface BettingSlipView extends BaseView {
    void updateTitle();
    void setCurrentBet(BetOrder bet);
    void setSkipFormatting(boolean skip);
    void setPlayPositions(ArrayList<LayoutItem> positions);
    void setCurrentPeriod(LotteryRecord3 lotteryRecord);
    void submitBets(List<BetOrder> betOrders);
    void updateBetCount(int betCount,String oddsRange);
    void setBettingKey(String key);
    void loadPeriod(String lotteryId, int num, final boolean showLoading, final boolean isRealTimer);
    void setPlayType(String playType);
    void setBetLimit(double limit);
    void calculateTotal(List<BetOrder> betOrders);
    void setRebateRate(double rebateRate);
    BetOrder getCurrentBet();
    double getTotalAmount();
    LotteryRecord3 getCurrentPeriod();
    void prepareBet(String ballNumber);
    void setOddsMap(List<BetOption> betOptionList);
    double getRebateRate();
    int getBetCount();
    void setMultiMode(boolean multiMode);
}
