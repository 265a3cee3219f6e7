/*
 * Callbacks the gift presenter uses to show courtesy conditions for a list position, a page of
 * records with totals, and updated sums after an exchange, and to dismiss loading.
 */
package com.alpha.common.ui.activity.personalCenter.gift;

import com.obrovan.test.CourtesyDetail;
import com.obrovan.test.CourtesyItem;

import java.util.List;

public interface GiftView {
    void showCourtesyConditions(int position, List<CourtesyDetail> conditions);
    void showCourtesyPage(int totalSize, List<CourtesyItem> items, double totalPrize, double totalBetting, double totalRecharge, boolean antiCheatEnabled);
    void setTotalPrize(double totalPrize);
    void onExchanged(int position);
    void setTotalBetting(double totalBetting);
    void setTotalRecharge(double totalRecharge);
    void dismissLoading();
}
