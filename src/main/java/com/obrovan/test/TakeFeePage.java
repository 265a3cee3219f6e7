/*
 * One page of take-fee records as WithdrawalRecord rows, plus a total count kept separately from
 * the page size.
 */
package com.obrovan.test;

import java.util.List;

public class TakeFeePage {
    private List<WithdrawalRecord> takeFeeList;
    private int total;

    public List<WithdrawalRecord> getTakeFeeList() {
        return takeFeeList;
    }

    public int getTotal() {
        return total;
    }
}
