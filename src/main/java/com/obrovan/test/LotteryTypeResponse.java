package com.obrovan.test;

import java.util.List;

/**
 * Response wrapper holding a list of lottery types, which may be null.
 */
public class LotteryTypeResponse {
    private List<LotteryTypeInfo> lotteryTypeList;

    public List<LotteryTypeInfo> getLotteryTypeList() {
        return lotteryTypeList;
    }

    public void setLotteryTypeList(List<LotteryTypeInfo> lotteryTypeList) {
        this.lotteryTypeList = lotteryTypeList;
    }
}
