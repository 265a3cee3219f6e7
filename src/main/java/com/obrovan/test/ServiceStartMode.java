/*
 * Two service start modes, each with an integer code: START is 0 and BIND is 1.
 */
package com.obrovan.test;

public enum ServiceStartMode {

    START(0), BIND(1);

    private final int code;

    ServiceStartMode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
