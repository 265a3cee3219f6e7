package com.obrovan.test;

import java.util.List;

public class CourtesyActivity {
    private List<CourtesyItem> courtesyList;
    private int total;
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
}
