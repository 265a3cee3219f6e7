package com.alpha.book.ui.activity.banker;

import com.obrovan.test.LotteryInfo;

import java.util.List;

/**
 * showBankers replaces the list; showBankersNullable ignores null.
 */
public interface BankerZoneView {
    void showBankers(List<LotteryInfo> bankers);
    void showBankersNullable(List<LotteryInfo> bankers);
}
