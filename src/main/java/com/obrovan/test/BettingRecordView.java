/*
 * Results come back here: onRecordsLoaded with a count and the page's records, and onBetInfo with
 * today's totals.
 */
package com.obrovan.test;

import java.util.List;

/** Implemented by the bet record page: a page of records, and today's bet and prize totals. */
public interface BettingRecordView {
    void onRecordsLoaded(int count, List<BettingRecord> bettingRecords, boolean isLoadMore);

    void onBetInfo(BetRecordData bean);
}
