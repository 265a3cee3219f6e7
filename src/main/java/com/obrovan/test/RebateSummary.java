/*
 * Mutable holder for a rebate summary: a RebateItem list, buy-money and rebate-sum totals, and an
 * int count, set and read through plain accessors.
 */
package com.obrovan.test;

import java.util.List;

public class RebateSummary {
    private double buyMoneyTotal;
    private List<RebateItem> rebateList;
    private double rebateSumTotal;
    private int total;

    public double getBuyMoneyTotal() {
        return this.buyMoneyTotal;
    }

    public List<RebateItem> getRebateList() {
        return this.rebateList;
    }

    public double getRebateSumTotal() {
        return this.rebateSumTotal;
    }

    public int getTotal() {
        return this.total;
    }

    public void setBuyMoneyTotal(double d) {
        this.buyMoneyTotal = d;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here.
     */
    public void setRebateList(List<RebateItem> list) {
        this.rebateList = list;
    }

    public void setRebateSumTotal(double d) {
        this.rebateSumTotal = d;
    }

    public void setTotal(int i) {
        this.total = i;
    }
}
