/*
 * Receives a lottery selection screen's states: loading, empty, the item list, trend filters and
 * one trend's detail.
 */
package com.obrovan.test;

import java.util.List;

public interface LotterySelectListener {
    void onLoading();
    void onEmpty();
    void showItems(List<LotteryType> lotList, String method, String phase, String front, String back);

    void showFilters(List<TrendDisplayResponse.DisplayItem> dataList);

    void showDetail(TrendLotteryData lotList);
}
