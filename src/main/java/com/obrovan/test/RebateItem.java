/*
 * A read-only commission row with three getters and no setters. Both amounts are held as double
 * values.
 */
package com.obrovan.test;

/**
 * One sub-user's commission row: the user code, the money bet and the rebate earned on it.
 */
public class RebateItem {
    private String userCode;
    private double buyMoney;
    private double rebateSum;

    public String getUserCode() {
        return userCode;
    }

    public double getBuyMoney() {
        return buyMoney;
    }

    public double getRebateSum() {
        return rebateSum;
    }
}
