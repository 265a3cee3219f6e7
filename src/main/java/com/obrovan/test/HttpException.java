package com.obrovan.test;

public class HttpException extends RuntimeException {

    public HttpException(HttpResponse<?> response) {
        super(getMessage(response));
        response.code();
        response.message();
    }

    private static String getMessage(HttpResponse<?> response) {
        if (response == null) {
            throw new NullPointerException("response == null");
        }
        return "HTTP " + response.code() + " " + response.message();
    }
}
