/*
 * Paging fields and filter strings for a discount-activity list request, set one by one through
 * setters before the object is sent.
 */
package com.obrovan.test;

public class DiscountActivityListRequest {
    private int current;
    private String frontType;
    private String platType;
    private int size;

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setFrontType(String frontType) {
        this.frontType = frontType;
    }

    public void setPlatType(String platType) {
        this.platType = platType;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
