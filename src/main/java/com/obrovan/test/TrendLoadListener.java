package com.obrovan.test;

import java.util.List;

/**
 * Callback for paged trend loading: start, data and page progress.
 */
public interface TrendLoadListener {
    void onLoadStarted();
    void onDataLoaded(int totalCount, List<TrendData.TrendItem> simulateTrendData, boolean isLastPage );
    void onPageLoaded(List<TrendData.TrendItem> trendList, int currentPage, int totalPages, boolean isLast );
}
