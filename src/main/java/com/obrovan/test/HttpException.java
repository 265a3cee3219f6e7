/*
 * Unchecked exception for a Retrofit response, with the message "HTTP <code> <message>", e.g.
 * "HTTP 404 Not Found"; a null response throws NullPointerException first.
 */
package com.obrovan.test;

public class HttpException extends RuntimeException {

    public HttpException(retrofit2.Response<?> response) {
        super(getMessage(response));
        response.code();
        response.message();
    }

    private static String getMessage(retrofit2.Response<?> response) {
        if (response == null) {
            throw new NullPointerException("response == null");
        }
        return "HTTP " + response.code() + " " + response.message();
    }
}
