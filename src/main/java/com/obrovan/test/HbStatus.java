/*
 * Holds two status strings: getGetStatus returns the field getStatus, and getStatus returns
 * status.
 */
package com.obrovan.test;

public class HbStatus {
    private String getStatus;
    private String status;

    public String getGetStatus() {
        return getStatus;
    }

    public String getStatus() {
        return status;
    }
}
