/*
 * Holds a list of ExtensionItem entries together with an int total, both set and read through
 * plain accessors.
 */
package com.obrovan.test;

import java.util.List;

public class ExpandListData {
    private List<ExtensionItem> expandList;

    private int total;

    public List<ExtensionItem> getExpandList() {
        return expandList;
    }

    public int getTotal() {
        return total;
    }

    public void setExpandList(List<ExtensionItem> expandList) {
        this.expandList = expandList;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
