/*
 * Process-wide stake setting shared by the bet slip.
 */
package com.obrovan.test;

/**
 * Stake rules of the bet slip. minAmount is the smallest stake of a slip line: the slip screen
 * starts its amount field at it and raises a smaller amount to it (its input filter already turns
 * a leading 0 into 1).
 */
public class BetConfig {
    /**
     * Static and mutable, so a new value affects every slip at once.
     */
    public static double minAmount = 1;
}
