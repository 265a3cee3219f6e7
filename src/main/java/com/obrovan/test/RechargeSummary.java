/*
 * Holds a list of CourtesyItem records alongside an int total and the user's recharge, betting and
 * prize totals as doubles.
 */
package com.obrovan.test;

import java.util.List;

public class RechargeSummary {

    private List<CourtesyItem> courtesyList;
    /**
     * total is an int kept separately from courtesyList, so nothing here keeps it equal to the
     * list's size.
     */
    private int total;
    /**
     * These amounts are doubles, so sums and comparisons made with them can carry binary rounding
     * error.
     */
    private double totalRecharge;
    private double userTotalBetting;
    private double userTotalPrize;

    public List<CourtesyItem> getCourtesyList() {
        return courtesyList;
    }

    public int getTotal() {
        return total;
    }

    public double getTotalRecharge() {
        return totalRecharge;
    }

    public double getUserTotalBetting() {
        return userTotalBetting;
    }

    public double getUserTotalPrize() {
        return userTotalPrize;
    }

    public void setCourtesyList(List<CourtesyItem> courtesyList) {
        this.courtesyList = courtesyList;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotalRecharge(double totalRecharge) {
        this.totalRecharge = totalRecharge;
    }

    public void setUserTotalBetting(double userTotalBetting) {
        this.userTotalBetting = userTotalBetting;
    }

    public void setUserTotalPrize(double userTotalPrize) {
        this.userTotalPrize = userTotalPrize;
    }


}
