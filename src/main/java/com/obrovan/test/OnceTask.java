/*
 * Runs onExecute at most once and on the main thread: the first start call wins the atomic flag,
 * and later calls from any thread do nothing.
 */
package com.obrovan.test;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 只可启动一次的任务
 */
public abstract class OnceTask implements StartableTask {

    private final AtomicBoolean started = new AtomicBoolean();

    @Override
    public final void start() {
        if (started.compareAndSet(false, true)) {
            // On the main looper it runs inline; otherwise it is posted, so isStarted can be true
            // before onExecute has run.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                onExecute();
            } else {
                MainThreadExecutor.getInstance().execute(() -> onExecute());
            }
        }
    }

    @Override
    public final boolean isStarted() {
        return started.get();
    }

    protected abstract void onExecute();

}
