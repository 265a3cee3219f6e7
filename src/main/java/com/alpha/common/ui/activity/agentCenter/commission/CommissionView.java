/*
 * Callbacks through which the presenter delivers commission results; append says whether the rows
 * extend or replace the list.
 */
package com.alpha.common.ui.activity.agentCenter.commission;

import com.obrovan.test.RebateRecord;

import java.util.List;

public interface CommissionView {
    void onListLoaded(int totalRecord, List<RebateRecord> commissions, boolean append);

    void onSummaryLoaded(int totalRecord, double totalCommission, double totalBets, List<RebateRecord> commissions, boolean append);
}
