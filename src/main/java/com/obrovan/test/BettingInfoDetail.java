/*
 * A response wrapper that exposes a single bet record under bettingInfo.
 */
package com.obrovan.test;

public class BettingInfoDetail {
    private BettingRecord2 bettingInfo;

    public BettingRecord2 getBettingInfo() {
        return bettingInfo;
    }
}
