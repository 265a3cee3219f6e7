/*
 * Wraps a list of LotteryType entries. The list is null until setLotteryTypeList is called, and
 * the getter returns the stored list itself.
 */
package com.obrovan.test;

import java.util.List;

public class LotteryTypeResponse {
    private List<LotteryType> lotteryTypeList;

    public List<LotteryType> getLotteryTypeList() {
        return lotteryTypeList;
    }

    public void setLotteryTypeList(List<LotteryType> lotteryTypeList) {
        this.lotteryTypeList = lotteryTypeList;
    }
}
