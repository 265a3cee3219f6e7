/*
 * The callbacks a presenter drives after each request, with one method per outcome. The total is
 * passed along with each page of records.
 */
package com.obrovan.test;

import java.util.List;

/** The paged bet-record list ({@link BaseListFragment}): a page of records, or the load-failed state. */
public interface BetRecordView {
    /** loadMore tells whether the page is appended or replaces the list. */
    void showRecords(int total, List<BettingRecord> records, boolean loadMore);

    void showLoadFailed();
}
