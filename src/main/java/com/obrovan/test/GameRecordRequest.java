/*
 * Paging request body: current is the page to fetch and size the number of entries per page.
 */
package com.obrovan.test;

public class GameRecordRequest {
    private int current;
    private int size;

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
