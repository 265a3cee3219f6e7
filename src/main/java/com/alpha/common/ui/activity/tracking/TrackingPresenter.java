/*
 * Contract for the presenter behind the tracking screen. It takes bet orders and the current
 * record, fetches period records and submits tracking bets, while lifecycle calls come from
 * BaseView.
 */
package com.alpha.common.ui.activity.tracking;

import com.obrovan.test.BetOrder;
import com.obrovan.test.BaseView;
import com.obrovan.test.LotteryRecord2;
import com.obrovan.test.LotteryRecord3;

import java.util.ArrayList;
import java.util.List;

public interface TrackingPresenter extends BaseView {
    void setBetItems(ArrayList<BetOrder> betItems);
    void requestRecord(String lotteryId, int num, boolean deleteResponse, boolean showTip);
    void submitBets(int multiple, double totalMoney, List<LotteryRecord2> items, boolean autoStop);
    void setRecord(LotteryRecord3 r);
}
