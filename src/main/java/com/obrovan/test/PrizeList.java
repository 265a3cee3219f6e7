/*
 * Wraps a list of LotteryItem2 entries, read through one getter.
 */
package com.obrovan.test;

import java.util.List;

public class PrizeList {
    private List<LotteryItem2> lotteryList;

    public List<LotteryItem2> getLotteryList() {
        return lotteryList;
    }
}
