/*
 * Holds a batch of withdrawal records with a total count that is stored on its own, not derived
 * from the list size.
 */
package com.obrovan.test;

import java.util.List;

public class TakeFeeResult {

    private List<WithdrawalRecord> takeFeeList;
    private int total;

    public List<WithdrawalRecord> getTakeFeeList() {
        return takeFeeList;
    }

    public int getTotal() {
        return total;
    }

    public void setTakeFeeList(List<WithdrawalRecord> takeFeeList) {
        this.takeFeeList = takeFeeList;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
