/*
 * Request type with no fields, used for the bank unbinding call.
 */
package com.obrovan.test;

public class UnbindBankRequest {
}
