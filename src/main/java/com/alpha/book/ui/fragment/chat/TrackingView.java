/*
 * Presenter side of the tracking dialog. TrackingDialogFragment holds a TrackingPresenterImpl
 * through this type and sends it field values and row lists.
 */
package com.alpha.book.ui.fragment.chat;

import com.obrovan.test.BaseView;
import com.obrovan.test.BetOrder;
import com.obrovan.test.LotteryRecord2;

import java.util.ArrayList;
import java.util.List;

public interface TrackingView extends BaseView {
    void showSelection(int selectedItem, List<LotteryRecord2> records);

    /**
     * The fragment passes the multiple field as bet and the period field as multiple.
     */
    void submitTracking(int bet, int multiple, boolean flat, List<LotteryRecord2> items);

    void setValue(double value);

    void setCount(int count);

    void setRecords(ArrayList<BetOrder> records);

    void  setRoomAndTarget(String roomId, String targetId);

    void updateItems(List<LotteryRecord2> items);

    /**
     * The fragment passes the multiple field, its conversation id, then the period field.
     */
    void  updateCountAndValue(int winBet, String room, int days);
}
