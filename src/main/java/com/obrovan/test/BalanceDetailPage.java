/*
 * One page of BalanceDetail rows plus an int total; with nothing filled, the list is null and
 * total is 0.
 */
package com.obrovan.test;

import java.util.List;

public class BalanceDetailPage {
    private List<BalanceDetail> balanceDetailList;
    private int total;

    public List<BalanceDetail> getBalanceDetailList() {
        return balanceDetailList;
    }

    public int getTotal() {
        return total;
    }
}
