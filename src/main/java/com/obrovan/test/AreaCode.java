/*
 * Mutable holder of a single code string, null until setCode is called.
 */
package com.obrovan.test;

public class AreaCode {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
