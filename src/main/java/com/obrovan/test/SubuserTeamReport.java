/*
 * Totals of a team report, read through getters only. Most figures are doubles, while bettingMoney
 * and winMoney are strings, so those two come through as text and are not parsed here.
 */
package com.obrovan.test;

public class SubuserTeamReport {
    /**
     * A String, unlike the double totals, so when it is absent it reads as null rather than 0.
     */
    private String bettingMoney;
    /**
     * Each double total reads 0.0 when it was never filled.
     */
    private double buyTotal;
    private double discountTotal;
    private double fanliTotal;
    private double prizeTotal;
    private double profitLossTotal;
    private double rebateTotal;
    private double rechargeTotal;
    private double takeFeeTotal;
    private String winMoney;

    public String getBettingMoney() {
        return bettingMoney;
    }

    public double getBuyTotal() {
        return buyTotal;
    }

    public double getDiscountTotal() {
        return discountTotal;
    }

    public double getFanliTotal() {
        return fanliTotal;
    }

    public double getPrizeTotal() {
        return prizeTotal;
    }

    public double getProfitLossTotal() {
        return profitLossTotal;
    }

    public double getRebateTotal() {
        return rebateTotal;
    }

    public double getRechargeTotal() {
        return rechargeTotal;
    }

    public double getTakeFeeTotal() {
        return takeFeeTotal;
    }

    public String getWinMoney() {
        return winMoney;
    }
}
