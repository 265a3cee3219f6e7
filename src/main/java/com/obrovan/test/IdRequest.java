/*
 * Write-only request holding one id, set through its setter.
 */
package com.obrovan.test;

public class IdRequest {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
