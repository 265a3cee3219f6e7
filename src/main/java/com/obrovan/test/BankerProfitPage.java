/*
 * One page of banker profit records plus a total; with no setters, both fields are filled
 * reflectively from the response.
 */
package com.obrovan.test;

import java.util.List;

/** One page of a banker's profit records (queryBankerProfitRecord). */
public class BankerProfitPage {
    private int total;
    private List<BankerDetailRecord> list;

    public int getTotal() {
        return total;
    }

    public List<BankerDetailRecord> getList() {
        return list;
    }
}
