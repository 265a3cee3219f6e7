/*
 * Write-only request of mainId with current and size, set through setters only; an int never set
 * stays 0.
 */
package com.obrovan.test;

public class HbLiteRequest {
    private int current;
    private String mainId;
    private int size;

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
