package com.obrovan.test;

import java.util.List;

public class TrendLotteryData {
    private List<Object> records;
    private String trendLotteryPEntity;

    public List<Object> getRecords() {
        return records;
    }

    public String getTrendLotteryPEntity() {
        return trendLotteryPEntity;
    }
}
