/*
 * canHandle selects the writer for a type; write returns the stored form.
 */
package com.obrovan.test;

/** Turns a value of a type it handles into its stored form (DateMillisConverter: Date to millis). */
public interface ValueWriter {
    Object write(Object value);

    boolean canHandle(Class<?> type);
}
