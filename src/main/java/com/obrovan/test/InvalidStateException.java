package com.obrovan.test;

/**
 * Final subclass of IllegalStateException, so handlers for that type catch it too.
 */
public final class InvalidStateException extends IllegalStateException {
    /**
     * Constructs an {@code InvalidStateException} with the specified detail
     * message.
     *
     * @param message
     *     The detail message; can be later retrieved by the
     *     {@link #getMessage()} method.
     */
    public InvalidStateException(String message) {
        super(message);
    }
}
