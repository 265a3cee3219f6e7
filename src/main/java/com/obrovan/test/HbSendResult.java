/*
 * Read-only result carrying one mainId, which is null unless assigned elsewhere.
 */
package com.obrovan.test;

public class HbSendResult {
    private String mainId;

    public String getMainId() {
        return mainId;
    }
}
