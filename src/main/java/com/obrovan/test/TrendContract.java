/*
 * View contract on BaseView with callbacks for a loaded list, a paged request result and loaded
 * records.
 */
package com.obrovan.test;

import java.util.List;

public interface TrendContract extends BaseView {

    void onListLoaded(List<LotteryRecord2> list);

    void onRequestResult(int page, int pageNo, int pageSize, String message, int total);

    void onRecordsLoaded(int pageNo, int lotteryId, int period, List<LotteryRecord2> records);
}
