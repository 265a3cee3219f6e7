package com.obrovan.test;

public class BalanceDetailPage {
    private String balanceDetailList;
    private int total;

    public String getBalanceDetailList() {
        return balanceDetailList;
    }

    public int getTotal() {
        return total;
    }
}
