/*
 * Holds one page of chat room records with a total count; total is set separately and is not
 * derived from the list size.
 */
package com.obrovan.test;

import java.util.List;

public class PageResult3 {

    private int total;
    private List<ChatRoomInfo> records;

    public List<ChatRoomInfo> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    public void setRecords(List<ChatRoomInfo> records) {
        this.records = records;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
