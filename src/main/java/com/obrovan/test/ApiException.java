/*
 * Exception for API failures, built from a message, a cause or neither, each forwarded to
 * AppException.
 */
package com.obrovan.test;

public class ApiException extends AppException {

    public ApiException(int status) {
    }

    public ApiException(int status, String message) {
        super(message);
    }

    public ApiException(int status, Throwable cause) {
        super(cause);
    }

    public ApiException(String msg) {
        super(msg);
    }
}
