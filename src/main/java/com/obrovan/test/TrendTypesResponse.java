/*
 * Response of the lottery-type query: the types for the trend menu and the default lottery to show
 * first.
 */
package com.obrovan.test;

import java.util.List;

public class TrendTypesResponse {
    private String defaultLottery;
    private List<LotteryType> types;

    public String getDefaultLottery() {
        return defaultLottery;
    }

    public List<LotteryType> getTypes() {
        return types;
    }
}
