/*
 * Plain mutable holder for six double-valued account figures, read and written only through its
 * getters and setters, with no checks or derived values.
 */
package com.obrovan.test;

/**
 * Every field starts at 0.0 until its setter runs, so an unset figure reads as zero rather than as
 * missing.
 */
public class AccountSummary {
    private double transferPreferences;
    private double balance;
    private double yesterdayEarn;
    private double totalEarn;
    private double baseRate;
    private double levelBaseRate;

    /**
     * Getters return the stored value unchanged; callers that need rounding or formatting must
     * apply it themselves.
     */
    public double getBalance() {
        return balance;
    }

    public double getBaseRate() {
        return baseRate;
    }

    public double getLevelBaseRate() {
        return levelBaseRate;
    }

    public double getTotalEarn() {
        return totalEarn;
    }

    public double getTransferPreferences() {
        return transferPreferences;
    }

    public double getYesterdayEarn() {
        return yesterdayEarn;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setBaseRate(double baseRate) {
        this.baseRate = baseRate;
    }

    public void setLevelBaseRate(double levelBaseRate) {
        this.levelBaseRate = levelBaseRate;
    }

    public void setTotalEarn(double totalEarn) {
        this.totalEarn = totalEarn;
    }

    public void setTransferPreferences(double transferPreferences) {
        this.transferPreferences = transferPreferences;
    }

    public void setYesterdayEarn(double yesterdayEarn) {
        this.yesterdayEarn = yesterdayEarn;
    }
}
