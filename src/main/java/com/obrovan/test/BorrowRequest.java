/*
 * Holds the borrow amount as text; it is write-only, set through setMoney.
 */
package com.obrovan.test;

public class BorrowRequest {
    private String money;

    public void setMoney(String money) {
        this.money = money;
    }
}
