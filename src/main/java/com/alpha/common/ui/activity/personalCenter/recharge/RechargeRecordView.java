package com.alpha.common.ui.activity.personalCenter.recharge;

import com.obrovan.test.RechargeRecord;

import java.util.List;

public interface RechargeRecordView
{
    /**
     * isAppend true adds rows to those shown; false replaces them.
     */
    void showRecords(int total, List<RechargeRecord> records, boolean isAppend);
}
