/*
 * Declares a second view contract, for the betting list screen; unlike BettingDetailView it
 * extends nothing, so an implementer needs only the abstract methods listed here. Its signatures
 * carry bet items, ball groups and BetOrder records in, and read back the page index, selection
 * and loading state, input text and amounts.
 */
package com.alpha.common.ui.activity.betting;

import android.text.SpannableStringBuilder;

import com.obrovan.test.BallGroup;
import com.obrovan.test.BetItem;
import com.obrovan.test.BetOrder;

import java.util.ArrayList;
import java.util.List;

public interface BettingListView {
    int getPageIndex();

    boolean isVisibleToUser();

    List<BetItem> getBetItems();

    boolean isSelectAll();

    boolean isSubmitEnabled();

    void setItemCount(int count);

    void showCountdown(String text, long millis, boolean running);

    String getSelectedOption();

    String getCurrency();

    /**
     * Positional arguments in this order: a success flag, ball groups, bet items, a double amount
     * and a long time value.
     */
    void showBetResult(boolean success, List<BallGroup> groups, List<BetItem> items, double amount, long time);

    void clearInput();

    void showWarning(String message);

    /**
     * setRecords, updateRecords and addRecords all require an ArrayList of BetOrder, not any List.
     */
    void setRecords(ArrayList<BetOrder> records);

    void notifyDataChanged();

    void setTitleText(String title);

    void showNotice(String notice);

    void clearSelection();

    int getItemCount();

    void setOrders(List<BallGroup> groups);

    void updateRecords(ArrayList<BetOrder> records, boolean flag);

    void setBetItems(boolean enabled, List<BetItem> items);

    void setBalance(double balance);

    double getTotalAmount();

    /**
     * Takes a SpannableStringBuilder, so styled text spans reach the implementation together with
     * an index.
     */
    void setSpannableText(int index, SpannableStringBuilder text);

    boolean isExpanded();

    void refresh();

    void resetSelection();

    void showError(String error);

    void showConfirmDialog();

    void setAmountRange(double minAmount, double maxAmount);

    void setTabSelected(int index);

    void setRefreshing2(boolean isRefreshing);

    void setChecked(boolean isChecked);

    void showProgress();

    /**
     * Same signature as updateRange; only the name tells the two apart, so a call to the wrong one
     * still compiles.
     */
    void showRange(List<BallGroup> items, int itemCount, int offset);

    void setMinAmount(double minAmount);

    void selectItem(int position);

    void hideEmptyView();

    void updateRange(List<BallGroup> items, int itemCount, int offset);

    void dismiss();

    void showMessage(String message);

    /**
     * Six positional arguments with three booleans side by side; order matters because swapped
     * booleans still compile.
     */
    void applyFilter(boolean isChecked, boolean isEnabled, boolean filterType, String filterName, List<String> filterValues, long times);

    boolean isLoading();

    void addRecords(ArrayList<BetOrder> records);

    void appendOrders(int pageIndex, List<BallGroup> items);

    void dismissDialog();

    void showToast(String toast);

    void setHint(String hint);

    void setLocked(boolean isChecked);

    void setExpanded(boolean isChecked);

    void setActive(boolean active);

    String getInputText();

    void showEmptyView();

    void setEditable(boolean isEditable);

    void reload();

    void hideProgress();

    void setStatusMessage(boolean isChecked, String message);

    void setPageIndex(int pageIndex);
}
