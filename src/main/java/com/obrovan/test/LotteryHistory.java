/*
 * Holds the prize history list and the record list for a lottery; both are only stored and
 * returned.
 */
package com.obrovan.test;

import java.util.List;

public class LotteryHistory {

    private List<LotteryHistoryItem> prizeHistoryList;

    private List<LotteryRecord3> recordList;

    public List<LotteryHistoryItem> getPrizeHistoryList() {
        return prizeHistoryList;
    }

    public List<LotteryRecord3> getRecordList() {
        return recordList;
    }

    public void setPrizeHistoryList(List<LotteryHistoryItem> prizeHistoryList) {
        this.prizeHistoryList = prizeHistoryList;
    }

    public void setRecordList(List<LotteryRecord3> recordList) {
        this.recordList = recordList;
    }
}
