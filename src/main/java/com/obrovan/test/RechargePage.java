package com.obrovan.test;

public class RechargePage {
    private String rechargeList;
    private int total;

    public String getRechargeList() {
        return rechargeList;
    }

    public int getTotal() {
        return total;
    }
}
