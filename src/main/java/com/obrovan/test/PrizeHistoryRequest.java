/*
 * Paging query for one lottery's draw history, set only, with no getters; pageNum and pageSize are
 * 0 until set.
 */
package com.obrovan.test;

public class PrizeHistoryRequest {
    private String lotteryId;
    private int pageNum;
    private int pageSize;

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
