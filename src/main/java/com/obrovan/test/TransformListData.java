/*
 * Holds an int total and a list of CreditRecordItem; both are read only through getters and never
 * set here.
 */
package com.obrovan.test;

import java.util.List;

public class TransformListData {
    private int total;
    private List<CreditRecordItem> list;

    public int getTotal() {
        return total;
    }

    public List<CreditRecordItem> getList() {
        return list;
    }
}
