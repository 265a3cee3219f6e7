/*
 * Declares one no-argument hook for signalling that work has completed.
 */
package com.obrovan.test;

public interface Callback {
    void onComplete();
}
