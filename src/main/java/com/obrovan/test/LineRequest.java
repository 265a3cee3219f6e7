/*
 * Holds a single code string, settable but with no getter declared.
 */
package com.obrovan.test;

/** The body of getApiLine: the line code whose lines are asked for. */
public class LineRequest {
    private String code;

    public void setCode(String code) {
        this.code = code;
    }
}
