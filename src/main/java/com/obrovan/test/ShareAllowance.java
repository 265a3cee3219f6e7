/*
 * Response holder with one flag, read through isAllow, which is false unless filled in.
 */
package com.obrovan.test;

public class ShareAllowance {
    private boolean allow;

    public boolean isAllow() {
        return allow;
    }
}
