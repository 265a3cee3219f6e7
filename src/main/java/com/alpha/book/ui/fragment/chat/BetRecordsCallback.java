/*
 * Callback that delivers one loaded page of betting records and whether more pages remain.
 */
package com.alpha.book.ui.fragment.chat;

import com.obrovan.test.BettingRecord;

import java.util.List;

public interface BetRecordsCallback {
    void onRecordsLoaded(int page,
            List<BettingRecord> betRecordItems,
            boolean hasMore
    );
}
