/*
 * Callbacks for loading lottery records: the start of a load, a complete result with its total
 * count, and a result delivered page by page.
 */
package com.obrovan.test;

import java.util.List;

public interface TrendLoadListener {
    void onLoadStarted();
    void onDataLoaded(int totalCount, List<LotteryRecord> simulateTrendData, boolean isLastPage );
    void onPageLoaded(List<LotteryRecord> trendList, int currentPage, int totalPages, boolean isLast );
}
