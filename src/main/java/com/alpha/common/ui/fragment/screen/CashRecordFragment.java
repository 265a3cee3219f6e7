package com.alpha.common.ui.fragment.screen;

import com.obrovan.test.TakeFeeListRequest;

/**
 * The filter drawer of the withdraw records: a date range; search or reset.
 */
public class CashRecordFragment extends ScreenFragment {

    public interface CashRecordListener {
        void onSearch(TakeFeeListRequest query);

        void onReset();
    }

    private CashRecordListener listener;

    public void setListener(CashRecordListener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean filtersByType() {
        return false;
    }

    @Override
    protected void onSearchClicked() {
        if (listener != null) listener.onSearch(buildCashQuery());
    }

    @Override
    protected void onResetClicked() {
        if (listener != null) listener.onReset();
    }

    public TakeFeeListRequest buildCashQuery() {
        TakeFeeListRequest query = new TakeFeeListRequest();
        query.setStartTime(startTime());
        query.setEndTime(endTime());
        return query;
    }
}
