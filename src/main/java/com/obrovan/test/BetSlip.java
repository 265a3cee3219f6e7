/*
 * A getter-only data object for a bet slip. Its fields are filled by whatever creates it, never by
 * this class.
 */
package com.obrovan.test;

public class BetSlip {
    private String code;
    private String lotteryId;
    private String lotteryName;
    private String lottrryTypeRuleId;

    public String getCode() {
        return code;
    }

    public String getLotteryId() {
        return lotteryId;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public String getLottrryTypeRuleId() {
        return lottrryTypeRuleId;
    }
}
