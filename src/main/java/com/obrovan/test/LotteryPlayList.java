/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.obrovan.test;

public class LotteryPlayList {
}
