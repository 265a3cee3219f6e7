/*
 * Declares no fields or methods, so an instance holds no data.
 */
package com.obrovan.test;

public class BorrowRecordPage {
}
