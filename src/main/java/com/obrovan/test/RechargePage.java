/*
 * One page of recharge history: the records of the page and an int total reported alongside them.
 */
package com.obrovan.test;

import java.util.List;

public class RechargePage {
    private List<RechargeRecord> rechargeList;
    private int total;

    public List<RechargeRecord> getRechargeList() {
        return rechargeList;
    }

    public int getTotal() {
        return total;
    }
}
