/*
 * A Runnable that can also tell a dispatcher whether it may run on the calling thread and whether
 * it has been cancelled.
 */
package com.obrovan.test;

/**
 * A unit of work TaskDispatcher2 runs: inline when it allows that, otherwise on its handler;
 * a cancelled task is run at once so it can finish.
 */
public interface Task extends Runnable {
    boolean canRunInline();

    boolean isCancelled();
}
