package com.obrovan.test;

public class AgentBettingList {
    private String buyMoneyTotal;
    private String rebateList;
    private String rebateSumTotal;
    private int total;

    public String getBuyMoneyTotal() {
        return buyMoneyTotal;
    }

    public String getRebateList() {
        return rebateList;
    }

    public String getRebateSumTotal() {
        return rebateSumTotal;
    }

    public int getTotal() {
        return total;
    }
}
