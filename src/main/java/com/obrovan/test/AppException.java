/*
 * Checked exception carrying an optional message or cause; callers must catch or declare it.
 */
package com.obrovan.test;

public class AppException
        extends Exception {

    public AppException() {
        super();
    }

    public AppException(String detailMessage) {
        super(detailMessage);
    }

    public AppException(Throwable throwable) {
        super(throwable);
    }
}
