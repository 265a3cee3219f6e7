/*
 * Holds a page number, page size and user id; the fields have setters only, and unset ints stay 0.
 */
package com.obrovan.test;

public class CourtesyActivityRequest {
    private int current;
    private int size;
    private String userId;

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
