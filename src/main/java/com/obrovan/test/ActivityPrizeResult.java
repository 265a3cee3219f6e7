/*
 * Carries one balance string, exposed only through its getter.
 */
package com.obrovan.test;

public class ActivityPrizeResult {
    private String balance;

    public String getBalance() {
        return balance;
    }
}
