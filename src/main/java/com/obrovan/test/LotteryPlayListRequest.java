/*
 * Declares no fields or methods; an instance holds no values.
 */
package com.obrovan.test;

public class LotteryPlayListRequest {
}
