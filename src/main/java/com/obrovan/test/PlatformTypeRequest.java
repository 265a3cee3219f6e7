/*
 * Holds one platform code, set only through its setter.
 */
package com.obrovan.test;

public class PlatformTypeRequest {
    private String platformCode;

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }
}
