/*
 * Carries one balance amount as a double, read and set through plain accessors.
 */
package com.obrovan.test;

public class BalanceChangedEvent {
    private double value;

    public double getValue() {
        return this.value;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
