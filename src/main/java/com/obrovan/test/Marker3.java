/*
 * Callback that receives a list of LotteryCategory objects to show.
 */
package com.obrovan.test;

/**
 * 标识
 *
 */
public interface Marker3 {
    void showLotteries(java.util.ArrayList<LotteryCategory> list);
}
