/*
 * Declares a view contract for the betting detail screen, extending BaseView, which an
 * implementing class must supply in full because no method has a default body. Its queries return
 * counts, indices, amounts as double, text and lists of bet and lottery model types, and its void
 * methods push new state into the view. Since every method is abstract, adding one here breaks
 * each implementer until it is written there too.
 */
package com.alpha.common.ui.activity.betting;

import android.text.Editable;

import com.obrovan.test.BaseView;
import com.obrovan.test.BetLine;
import com.obrovan.test.BetOption;
import com.obrovan.test.BetOrder;
import com.obrovan.test.BetSlip;
import com.obrovan.test.LotteryEvent;
import com.obrovan.test.LotteryHistoryItem;
import com.obrovan.test.LotteryPlayNode;
import com.obrovan.test.LotteryRecord3;

import java.util.ArrayList;
import java.util.List;

public interface BettingDetailView extends BaseView {
    int getCount();

    int getMaxCount();

    void hideDialog();

    int getCurrentIndex();

    List<BetLine> getPlayers();

    ArrayList<BetOrder> getSelectedRecords();

    int getVisibleCount();

    String getTitleText();

    String getDisplayName();

    void setRange(int startLimit, int endLimit);

    /**
     * Receives an android.text.Editable, the mutable text buffer an EditText exposes, so an
     * implementation can read the input and also change it in place.
     */
    void onInputChanged(Editable text);

    void setBusy(boolean isBusy);

    double getBalance();

    void resetView();

    List<LotteryHistoryItem> getBetOptions();

    void setItemTextAt(int index, String text);

    String getSubmitText();

    /**
     * Takes, and getSelectedRecords returns, an ArrayList of BetOrder rather than any List, so
     * callers and implementers must use that concrete type.
     */
    void setRecordList(ArrayList<BetOrder> orders);

    void clearResults();

    void setSearchKeyword(String value);

    List<BetOption> getSelectionList();

    String getTitle();

    double getAmount();

    int getPageSize();

    void setCouponCode(String couponCode);

    void setTitleValue(String titleValue);

    void reloadData();

    boolean isEnabled();

    List<LotteryPlayNode> getGroups();

    double getTotal();

    LotteryRecord3 getSettings();

    void showDetail(LotteryEvent eventData);

    int getMinCount();

    void clearInput();

    void setVisibleCount(int visibleCount);

    void setMessage(String message);

    void setStatusText(String statusText, int statusTone);

    void notifyChanged();

    /**
     * Five positional arguments, three of them booleans; callers must keep this order, since
     * swapped booleans still compile.
     */
    void setOptions(boolean hasOptions, String optionsTitle, int optionsMax, boolean isQuick, boolean showFooter);

    void setGroups(List<LotteryPlayNode> groups);

    void setColumnCount(int columnCount);

    void setDisplayMode(int displayMode);

    void setLimit(double limit);

    boolean isOpen();

    void showLoading();

    void setProgress2(int progress);

    void setCurrentIndex(int currentIndex);

    void setSelectedIndex(int selectedIndex);

    boolean isMultiSelect();

    void setRemark(String remarkText);

    BetSlip getOrderInfo();

    void setTabIndex(int tabIndex);

    void setTextPair(String primaryText, String secondaryText);

    void dismissOverlay();

    void hideLoading();

    boolean isValid();

    void showEmpty();

    void resetState();
}
