/*
 * Holds a page query with setters only: current page, page size and type. Nothing here reads the
 * fields back.
 */
package com.obrovan.test;

public class PageRequest {
    private int current;
    private int size;
    private String type;

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setType(String type) {
        this.type = type;
    }
}
