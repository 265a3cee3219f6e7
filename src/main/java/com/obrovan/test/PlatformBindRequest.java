/*
 * Holds a single platform id, set only through its setter.
 */
package com.obrovan.test;

public class PlatformBindRequest {
    private String platformId;

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }
}
