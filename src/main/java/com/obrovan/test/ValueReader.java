/*
 * canHandle picks the reader for a type; read then converts the stored value to that type.
 */
package com.obrovan.test;

import java.lang.reflect.Type;

/** Turns a stored value back into the given type (DateMillisConverter: millis to Date). */
public interface ValueReader {
    Object read(Object value, Type type);

    boolean canHandle(Class<?> type);
}
