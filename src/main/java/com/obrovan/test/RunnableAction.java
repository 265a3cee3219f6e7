/*
 * Keeps the value in the AtomicReference itself, so getAndSet(null) lets only one of several
 * racing dispose calls receive it.
 */
package com.obrovan.test;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A Disposable holding one value: disposing it hands the value once to invokeAction
 * (ActionRunner runs its Action there).
 */
abstract class RunnableAction<T> extends AtomicReference<T> implements Disposable {

    RunnableAction(T value) {
        super(value);
    }

    /**
     * Called at most once, and only with a non-null value.
     */
    protected abstract void invokeAction(T value);

    @Override
    public final void dispose() {
        T value = get();
        if (value != null) {
            value = getAndSet(null);
            if (value != null) {
                invokeAction(value);
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        // A null initial value makes the object count as disposed from the start, so its action
        // never runs.
        return get() == null;
    }
}
