/*
 * Declares no fields, so every instance carries the same empty content.
 */
package com.obrovan.test;

public class BorrowListRequest {
}
