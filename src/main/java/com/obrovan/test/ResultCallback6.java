package com.obrovan.test;

/**
 * Callback that delivers result values and a separate completion signal.
 */
public interface ResultCallback6<T> {
    void onResult(T result);

    void onComplete();
}
