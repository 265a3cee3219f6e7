/*
 * Holds one lottery's drawn records together with the trend tables built from them. The records
 * can only be read, while the trend tables can be replaced later through the setter.
 */
package com.obrovan.test;

import java.util.List;

public class TrendLotteryData {
    private List<LotteryRecord> records;
    private TrendResult trendLotteryPEntity;

    public List<LotteryRecord> getRecords() {
        return records;
    }

    public TrendResult getTrendLotteryPEntity() {
        return trendLotteryPEntity;
    }

    public void setTrendLotteryPEntity(TrendResult trendLotteryPEntity) {
        this.trendLotteryPEntity = trendLotteryPEntity;
    }
}
