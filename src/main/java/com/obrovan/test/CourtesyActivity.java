package com.obrovan.test;

public class CourtesyActivity {
    private String courtesyList;
    private int total;
    private String totalRecharge;
    private String userTotalBetting;
    private String userTotalPrize;

    public String getCourtesyList() {
        return courtesyList;
    }

    public int getTotal() {
        return total;
    }

    public String getTotalRecharge() {
        return totalRecharge;
    }

    public String getUserTotalBetting() {
        return userTotalBetting;
    }

    public String getUserTotalPrize() {
        return userTotalPrize;
    }
}
