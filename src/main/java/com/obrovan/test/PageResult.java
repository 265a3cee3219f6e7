/*
 * Holder for a page of HomeBanner entries plus a total count; total is stored as given, not
 * derived from the list size.
 */
package com.obrovan.test;

import java.util.List;

public class PageResult {

    private List<HomeBanner> list;
    private int total;

    public List<HomeBanner> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<HomeBanner> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
