/*
 * Request body naming the app package for a version check.
 */
package com.obrovan.test;

public class VersionRequest {
    private String packName;

    public void setPackName(String packName) {
        this.packName = packName;
    }
}
