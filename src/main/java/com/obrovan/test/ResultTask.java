package com.obrovan.test;

import java.util.concurrent.Callable;

/**
 * Narrows Callable.call to throw no checked exceptions, so callers need no try/catch.
 */
public interface ResultTask<T> extends Callable<T> {
    @Override // java.util.concurrent.Callable
    T call();
}
