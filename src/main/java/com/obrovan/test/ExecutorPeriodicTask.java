/*
 * Repeats a task back to back with no delay. Each call runs the task, resubmits itself and stores
 * that future in rest, while the first submission's future arrives through setFuture. dispose
 * swaps both references to a shared CANCELLED sentinel, and any future set afterwards is cancelled
 * at once, so a resubmission racing with dispose cannot survive.
 */
package com.obrovan.test;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Runs a task again and again on an executor, resubmitting itself after each run (ThreadWorker
 * uses it for a period of zero or less). Disposing cancels the pending run; a run in progress is
 * interrupted only when disposed from another thread.
 */
final class ExecutorPeriodicTask implements Callable<Void>, Disposable {
    /**
     * Sentinel that is only compared by identity and is never run.
     */
    private static final Future<?> CANCELLED = new java.util.concurrent.FutureTask<Void>(() -> null);

    private final Runnable task;
    private final ExecutorService executor;
    private final AtomicReference<Future<?>> first = new AtomicReference<>();
    private final AtomicReference<Future<?>> rest = new AtomicReference<>();
    /**
     * The thread executing call at the moment, or null. It lets cancellation avoid interrupting
     * the thread that disposes from inside the task.
     */
    private Thread runner;

    ExecutorPeriodicTask(Runnable task, ExecutorService executor) {
        this.task = task;
        this.executor = executor;
    }

    @Override
    public Void call() {
        runner = Thread.currentThread();
        try {
            task.run();
            // Resubmits only after the task returns normally. A throw from the task or from submit
            // goes to RxJavaPlugins.onError, and the repetition stops.
            setFuture(rest, executor.submit(this));
        } catch (Throwable ex) {
            RxJavaPlugins.onError(ex);
        } finally {
            runner = null;
        }
        return null;
    }

    /** The future of the first submission. */
    void setFuture(Future<?> f) {
        setFuture(first, f);
    }

    private void setFuture(AtomicReference<Future<?>> ref, Future<?> f) {
        for (;;) {
            Future<?> current = ref.get();
            if (current == CANCELLED) {
                // Already disposed: the new future is cancelled instead of stored, and it is
                // interrupted unless this thread is the one running call.
                f.cancel(runner != Thread.currentThread());
                return;
            }
            // If another thread changed the reference between get and compareAndSet, the loop
            // reads again and rechecks for CANCELLED.
            if (ref.compareAndSet(current, f)) {
                return;
            }
        }
    }

    @Override
    public void dispose() {
        boolean interrupt = runner != Thread.currentThread();
        Future<?> f = first.getAndSet(CANCELLED);
        if (f != null && f != CANCELLED) {
            f.cancel(interrupt);
        }
        f = rest.getAndSet(CANCELLED);
        if (f != null && f != CANCELLED) {
            f.cancel(interrupt);
        }
    }

    @Override
    public boolean isDisposed() {
        // Checking only first is enough, because dispose sets first to CANCELLED before it sets
        // rest.
        return first.get() == CANCELLED;
    }
}
