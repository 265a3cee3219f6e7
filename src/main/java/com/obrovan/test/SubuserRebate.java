/*
 * Result of the commission query: one page of rebate rows plus the buy and rebate totals and a
 * total count. Fields have getters only and are filled from outside; until then the doubles are
 * 0.0, total is 0 and the list is null.
 */
package com.obrovan.test;

import java.util.List;

/** The agent's commission (rebate) list: a page of rows and the totals of the range. */
public class SubuserRebate {
    private double buyMoneyTotal;
    private List<RebateRecord> rebateList;
    private double rebateSumTotal;
    /**
     * A count kept apart from rebateList, so it can exceed the size of the page held in the list.
     */
    private int total;

    public double getBuyMoneyTotal() {
        return buyMoneyTotal;
    }

    public List<RebateRecord> getRebateList() {
        return rebateList;
    }

    public double getRebateSumTotal() {
        return rebateSumTotal;
    }

    public int getTotal() {
        return total;
    }
}
