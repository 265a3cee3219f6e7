/*
 * Integer result of a banker-queue reply; it reads 0 when the reply omits it.
 */
package com.obrovan.test;

public class BankerQueueState {
    private int result;

    public int getResult() {
        return result;
    }
}
