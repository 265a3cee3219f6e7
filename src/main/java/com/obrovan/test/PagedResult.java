/*
 * Holds one page of ChatVideo items and an int total, both returned exactly as set.
 */
package com.obrovan.test;

import java.util.List;

public class PagedResult {

    private List<ChatVideo> list;

    private int total;

    public List<ChatVideo> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<ChatVideo> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
