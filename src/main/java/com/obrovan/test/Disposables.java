package com.obrovan.test;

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
    public static Disposable fromAction(ThrowingRunnable run) {
        // A null action fails here with "run is null" instead of later when disposed.
        Preconditions.requireNonNull(run, "run is null");
        return (new ActionDisposable(run));
    }

    /**
     * 构造一个执行给定作为动作的可处置对象
     *
     * @param run the runnable instance
     * @return the new Disposable instance
     */
    public static Disposable fromRunnable(Runnable run) {
        // A null runnable is rejected at creation with "run is null".
        Preconditions.requireNonNull(run, "run is null");
        return new RunnableDisposable(run);
    }
}
