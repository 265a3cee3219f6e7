/*
 * Holds one page of PageItem results together with a total count, both filled through setters.
 */
package com.obrovan.test;

import java.util.List;

public class PageResult2 {
    private List<PageItem> list;
    private int total;

    public List<PageItem> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<PageItem> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
