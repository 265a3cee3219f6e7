/*
 * A single shared Executor that posts every task to a Handler bound to the main looper.
 */
package com.obrovan.test;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Runs tasks on the main thread (OnceTask hands its work here from other threads). */
public final class MainThreadExecutor implements Executor {
    private static final MainThreadExecutor INSTANCE = new MainThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private MainThreadExecutor() {
    }

    public static MainThreadExecutor getInstance() {
        return INSTANCE;
    }

    @Override
    public void execute(Runnable command) {
        // Posting always queues the task, even when called on the main thread, so it runs later
        // and in posting order.
        handler.post(command);
    }
}
