/*
 * Receives one loaded page of withdrawal records with the total count and whether to append.
 */
package com.alpha.common.ui.activity.personalCenter.takeCash;

import com.obrovan.test.WithdrawalRecord;

import java.util.List;

public interface CashRecordView {
    void onRecordsLoaded(int total, List<WithdrawalRecord> records, boolean loadMore);
}
