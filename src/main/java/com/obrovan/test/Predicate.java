/*
 * A value test with one boolean matches method, extending ValueConsumer.
 */
package com.obrovan.test;

public interface Predicate<T> extends ValueConsumer<T> {
    boolean matches(T value);
}
