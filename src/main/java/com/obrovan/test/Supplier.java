/*
 * Source of a value of type T, produced by calling get.
 */
package com.obrovan.test;

public interface Supplier<T> {
    T get();
}
