/*
 * Implementers report through isStarted whether start has already run.
 */
package com.obrovan.test;

/** A task that is started once and tells whether it has been (OnceTask). */
public interface StartableTask {
    void start();

    boolean isStarted();
}
