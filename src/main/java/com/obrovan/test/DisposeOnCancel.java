/*
 * Adapts a Disposable to the Future interface, so code that cancels futures can stop the
 * underlying work. The future never completes and never holds a result.
 */
package com.obrovan.test;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

/**
 * A Future standing for a Disposable (ExecutorScheduler: a delay timed by the trampoline):
 * cancelling it disposes the Disposable; it never yields a value.
 */
final class DisposeOnCancel implements Future<Object> {
    private final Disposable upstream;

    DisposeOnCancel(Disposable d) {
        this.upstream = d;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Disposing is the only effect. The return value stays false and isCancelled keeps
        // reporting false afterwards, so callers cannot see the cancel through this object.
        upstream.dispose();
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return false;
    }

    @Override
    public Object get() {
        return null;
    }

    @Override
    public Object get(long timeout, TimeUnit unit) {
        return null;
    }
}
