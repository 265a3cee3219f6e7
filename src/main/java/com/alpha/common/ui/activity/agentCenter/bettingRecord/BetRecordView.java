/*
 * Called by the presenter once lotteries are ready to pick.
 */
package com.alpha.common.ui.activity.agentCenter.bettingRecord;

public interface BetRecordView {
    void showLotteryPicker();
}
