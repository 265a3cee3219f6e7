/*
 * Single callback through which the lottery screen receives each page result with its header data.
 */
package com.alpha.common.ui.activity.lottery;

import com.obrovan.test.LotteryHistoryItem;
import com.obrovan.test.LotteryInfo;

import java.util.List;

public interface LotteryView {
    void onLotteryLoaded(LotteryInfo lottery, List<LotteryHistoryItem> historyItemList, boolean isLoadMore);
}
