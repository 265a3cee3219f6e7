/*
 * Mutable event carrying the new balance as a string; it stays null until setBalance is called.
 */
package com.obrovan.test;

/**
 * Posted on EventBus when the user's balance has changed.
 */
public class BalanceChangeEvent {
    private String balance;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
