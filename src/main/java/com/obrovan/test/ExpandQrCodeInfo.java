/*
 * Mutable holder for a single expandQrCode string, which is null until set.
 */
package com.obrovan.test;

public class ExpandQrCodeInfo {

    private String expandQrCode;

    public String getExpandQrCode() {
        return expandQrCode;
    }

    public void setExpandQrCode(String expandQrCode) {
        this.expandQrCode = expandQrCode;
    }
}
