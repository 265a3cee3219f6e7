package com.obrovan.test;

public class BorrowInfo {
    private float dailyInterestRate;
    private double jiebeiAmount;
    private double jiebeiLimit;

    public float getDailyInterestRate() {
        return dailyInterestRate;
    }

    public double getJiebeiAmount() {
        return jiebeiAmount;
    }

    public double getJiebeiLimit() {
        return jiebeiLimit;
    }

    public void setJiebeiAmount(double jiebeiAmount) {
        this.jiebeiAmount = jiebeiAmount;
    }
}
