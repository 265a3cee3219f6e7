/*
 * Provides two shared executors: one queues tasks onto the main thread's message loop, and the
 * other runs them at once on the calling thread.
 */
package com.obrovan.test;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public final class ExecutorHolder {
    @NonNull
    private static final Executor mainThreadExecutor = new Executor() {
        @NonNull
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(@NonNull Runnable command) {
            // Posting queues the task even when called from the main thread, so it runs after the
            // current message finishes.
            handler.post(command);
        }
    };

    @NonNull
    private static final Executor directExecutor = new Executor() {
        @Override
        public void execute(@NonNull Runnable command) {
            command.run();
        }
    };

    @NonNull
    public static Executor getDirectExecutor() {
        return directExecutor;
    }

    @NonNull
    public static Executor getMainThreadExecutor() {
        return mainThreadExecutor;
    }
}
