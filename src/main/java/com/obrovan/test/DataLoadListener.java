/*
 * Callback that receives a total count, the newly loaded betting records, and whether more data
 * remains.
 */
package com.obrovan.test;

import java.util.List;

public interface DataLoadListener {
    void onDataLoaded(int totalCount, List<BettingRecord2> newItems, boolean hasMoreData);
}
