/*
 * Holds one isMain value, set only through its setter.
 */
package com.obrovan.test;

public class PlayQueryRequest {
    private String isMain;

    public void setIsMain(String isMain) {
        this.isMain = isMain;
    }
}
