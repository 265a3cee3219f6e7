/*
 * Response holder with one boolean result, false unless filled in.
 */
package com.obrovan.test;

public class RoomStatus {
    private boolean result;

    public boolean isResult() {
        return result;
    }
}
