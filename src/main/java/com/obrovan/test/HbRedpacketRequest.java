/*
 * Write-only request holding one mainId, set through its only setter.
 */
package com.obrovan.test;

public class HbRedpacketRequest {
    private String mainId;

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }
}
