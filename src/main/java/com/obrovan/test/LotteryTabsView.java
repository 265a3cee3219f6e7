/*
 * One callback: the tab page receives the lottery types and which page to open first.
 */
package com.obrovan.test;

import java.util.List;

/** The lottery hall's tab page as its type presenter sees it: the lottery types, and the page to show first. */
public interface LotteryTabsView {
    void showLotteryTabs(List<LotteryType> lotteryTypes, int page);
}
