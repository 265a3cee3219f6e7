/*
 * Exposes one double, yebBalance, read-only; it stays 0.0 until assigned.
 */
package com.obrovan.test;

public class YebInfo {
    private double yebBalance;

    public double getYebBalance() {
        return yebBalance;
    }
}
