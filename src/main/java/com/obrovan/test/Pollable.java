/*
 * Extends SimpleQueue and redeclares poll as returning an element of type T.
 */
package com.obrovan.test;

/**
 * 可拉取的
 */
public interface Pollable<T> extends SimpleQueue<T> {

    @Override
    T poll();
}
