/*
 * Single callback; dataList may be null, and total is then 0.
 */
package com.obrovan.test;

import java.util.List;

/** The banker detail list: one page of the banker's records, out of total. */
public interface BankerDetailView {
    void onDataLoaded(int total, List<BankerDetailRecord> dataList, boolean loadMore);
}
