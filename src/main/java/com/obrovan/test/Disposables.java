package com.obrovan.test;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

/**
 * Utility class to create Disposable instances from simple functional callbacks.
 */
public final class Disposables {

    /**
     * Returns the shared Disposable instance.
     *
     * @return the shared Disposable instance
     */
    public static Disposable empty() {
        // Every call returns the same instance.
        return EmptyDisposable.INSTANCE;
    }

    /**
     * Constructs a Disposable instance with no operation.
     *
     * @return the new Disposable instance
     */
    public static Disposable fromNoOp() {
        // Each call builds a new RunnableDisposable around Functions.EMPTY_RUNNABLE, unlike
        // empty(), which shares one instance.
        return fromRunnable(Functions.EMPTY_RUNNABLE);
    }

    /**
     * 构造一个执行给定作为动作的可处置对象
     *
     * @param run the action instance
     * @return the new Disposable instance
     */
    public static Disposable fromAction(Action run) {
        // A null action fails here with "run is null" instead of later when disposed.
        ObjectHelper.requireNonNull(run, "run is null");
        return io.reactivex.disposables.Disposables.fromAction(run);
    }

    /**
     * 构造一个执行给定作为动作的可处置对象
     *
     * @param run the runnable instance
     * @return the new Disposable instance
     */
    public static Disposable fromRunnable(Runnable run) {
        // A null runnable is rejected at creation with "run is null".
        ObjectHelper.requireNonNull(run, "run is null");
        return io.reactivex.disposables.Disposables.fromRunnable(run);
    }
}
