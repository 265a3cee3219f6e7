/*
 * Response holder whose result text is read through getResult and is null unless filled.
 */
package com.obrovan.test;

public class RoomNotice {
    private String result;

    public String getResult() {
        return result;
    }
}
