/*
 * Three read-only double totals for betting, prize and recharge; the class has no setters, and
 * each defaults to 0.0.
 */
package com.obrovan.test;

public class CourtesyReward {
    private double totalBetting;
    private double totalPrize;
    private double totalRecharge;

    public double getTotalBetting() {
        return totalBetting;
    }

    public double getTotalPrize() {
        return totalPrize;
    }

    public double getTotalRecharge() {
        return totalRecharge;
    }
}
