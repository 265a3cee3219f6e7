/*
 * Holds a list of LotteryRecord2 items, with the getter and setter sharing one list reference.
 */
package com.obrovan.test;

import java.util.List;

public class RecordListResponse {
    private List<LotteryRecord2> recordList;

    public List<LotteryRecord2> getRecordList() {
        return this.recordList;
    }

    public void setRecordList(List<LotteryRecord2> recordList) {
        this.recordList = recordList;
    }
}
