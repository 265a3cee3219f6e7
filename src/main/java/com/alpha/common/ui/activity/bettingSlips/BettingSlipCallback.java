/*
 * Receives a betting slip's results from its presenter: balance title, bet details, total and win
 * texts, period countdown, JavaScript calls, loading and closing. It also supplies the lottery id.
 */
package com.alpha.common.ui.activity.bettingSlips;

import android.text.SpannableStringBuilder;

import com.obrovan.test.BetOrder;

public interface BettingSlipCallback {
    void setTitle(String title,SpannableStringBuilder text);
    void showBetInfo(BetOrder currentBet);
    void showWinText(SpannableStringBuilder winText);
    void closeSlip();
    void startCountdown(String periodNo, long delta, boolean isRealTimer);
    String getLotteryId();
    void showTotalText(SpannableStringBuilder totalText);
    void evaluateJs(String netUrl);
    void hideLoading();
}
