/*
 * An empty class with no fields, methods or constructors of its own.
 */
package com.obrovan.test;

public class LotteryWinner {
}
