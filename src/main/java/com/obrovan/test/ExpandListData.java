package com.obrovan.test;

import java.util.List;

/**
 * Paged holder: expandList is the current page and total is the overall record count.
 */
public class ExpandListData {
    private List<ExpandItem> expandList;

    private int total;

    public List<ExpandItem> getExpandList() {
        return expandList;
    }

    public int getTotal() {
        return total;
    }

    public void setExpandList(List<ExpandItem> expandList) {
        this.expandList = expandList;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
