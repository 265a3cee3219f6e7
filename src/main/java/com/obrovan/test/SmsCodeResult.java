/*
 * Has no fields or methods; it only names a result type.
 */
package com.obrovan.test;

public class SmsCodeResult {
}
