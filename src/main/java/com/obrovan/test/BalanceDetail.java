/*
 * Read-only record of one transaction: time and two description strings, plus the doubles amount
 * and userBalance, which stay 0.0 when not filled.
 */
package com.obrovan.test;

public class BalanceDetail {
    private String tradeTime;
    private String tradeTypeDesc;
    private String tradeDesc;
    private double amount;
    private double userBalance;

    public String getTradeTime() {
        return tradeTime;
    }

    public String getTradeTypeDesc() {
        return tradeTypeDesc;
    }

    public String getTradeDesc() {
        return tradeDesc;
    }

    public double getAmount() {
        return amount;
    }

    public double getUserBalance() {
        return userBalance;
    }
}
