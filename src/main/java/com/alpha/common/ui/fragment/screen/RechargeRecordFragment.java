/*
 * Reuses ScreenFragment's drawer with the type spinner hidden. Search sends the entered dates as a
 * RechargeQuery to this drawer's own listener, which takes the place of the base ScreenListener.
 */
package com.alpha.common.ui.fragment.screen;

import com.obrovan.test.RechargeQuery;

/**
 * The filter drawer of the recharge records: a date range; search or reset.
 */
public class RechargeRecordFragment extends ScreenFragment {

    public interface RechargeRecordListener {
        void onSearch(RechargeQuery rechargeQuery);

        void onReset();
    }

    private RechargeRecordListener listener;

    public void setListener(RechargeRecordListener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean filtersByType() {
        return false;
    }

    @Override
    protected void onSearchClicked() {
        if (listener != null) listener.onSearch(buildRechargeQuery());
    }

    @Override
    protected void onResetClicked() {
        if (listener != null) listener.onReset();
    }

    public RechargeQuery buildRechargeQuery() {
        RechargeQuery query = new RechargeQuery();
        // Blank date fields give null, so an unset end of the range is sent as null rather than as
        // an empty string.
        query.setStartTime(startTime());
        query.setEndTime(endTime());
        return query;
    }
}
