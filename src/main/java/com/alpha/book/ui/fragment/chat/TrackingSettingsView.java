/*
 * Declares a broad contract for a tracking-settings screen. It reports the user's current choices,
 * such as period, multiplier, value, records, room id and target id. It also accepts commands to
 * edit the play list, show messages, errors, expiry and details, toggle loading and the keyboard,
 * submit an order and dismiss. No implementation is shown, so what each call does rests on its
 * implementer.
 */
package com.alpha.book.ui.fragment.chat;

import com.obrovan.test.BaseView;
import com.obrovan.test.BetOrder;
import com.obrovan.test.BetSlip;
import com.obrovan.test.LotteryEvent;
import com.obrovan.test.LotteryHistoryItem;
import com.obrovan.test.LotteryPlayNode;
import com.obrovan.test.LotteryRecord3;

import java.util.ArrayList;
import java.util.List;

public interface TrackingSettingsView extends BaseView {
    List<LotteryPlayNode> getItems();

    void setOrder(LotteryEvent event);

    void removeAt(int position);

    void refreshList();

    void selectItem(int position);

    /**
     * Takes the room id before the target id, the same order as TrackingView.setRoomAndTarget.
     */
    void  setRoomAndTargetId(String roomId, String targetId);

    void setPeriodAndMultiple(int period, int multiple);

    boolean isEnabled();

    List<LotteryHistoryItem> getOptions();

    BetSlip getTrackingConfig();

    String getTargetId();

    void setTargetId(String targetId);

    int getPeriod();

    boolean isLoggedIn();

    void setChecked(boolean checked);

    void showMessage(String msg);

    int getMultiplier();

    ArrayList<BetOrder> getRecords();

    int getRecordCount();

    void setSelectedType(int typeId);

    void dismiss();

    double getValue();

    void setValueAmount(double value);

    void showExpiry(String danger, String typeStr, long time);

    void showDetail(String title, String content, int amount);

    int  getStatus();

    void  setTitle(String title);

    void setTimeRange(int mStartTime, int mEndTime, int afterInterval);

    LotteryRecord3 getSummary();

    void submitOrder(String content, int room, boolean allIn, boolean isLucky);

    void showToast(String msg);

    void onRefresh();

    void setErrorText(String msg);

    boolean isValid();

    void clearSelection();

    void showLoading();

    void hideLoading();

    void hideKeyboard();

    int getCount();

    int getPlayIndex();

    int getPosition();

    String getRoomId();

    void setRoomId(String roomId);
}
