/*
 * The result of adding an expand: only its QR code string, read through the getter.
 */
package com.obrovan.test;

public class AddExpandResult {
    private String expandQrCode;

    public String getExpandQrCode() {
        return expandQrCode;
    }
}
