/*
 * Declares a single protected isValid check that takes one string argument.
 */
package com.obrovan.test;

public class StubValidator {

    protected boolean isValid(String notificationsStyle) {
        throw null;
    }
}
