/*
 * A wrapper with a single read-only data field that holds the bet.
 */
package com.obrovan.test;

/** The JSON extra of a shared bet (betting, follow-slip and plan-bot messages): the bet itself. */
public class BettingExtra {
    private LotteryBetInfo data;

    public LotteryBetInfo getData() {
        return data;
    }
}
