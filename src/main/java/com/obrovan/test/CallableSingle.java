/*
 * Wraps a Callable as a Maybe: each subscription invokes the callable once, then signals onSuccess
 * for a non-null result, onComplete for null, or onError for a thrown exception. The call() method
 * runs the same callable directly, with no Rx signalling.
 */
package com.obrovan.test;

import io.reactivex.Maybe;
import io.reactivex.disposables.Disposables;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;
import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

public final class CallableSingle<T> extends Maybe<T> implements Callable<T> {

    final Callable<? extends T> callable;

    public CallableSingle(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super T> observer) {
        Disposable d = Disposables.empty();
        observer.onSubscribe(d);
        // Disposing inside onSubscribe skips the callable entirely.
        if (d.isDisposed()) {
            return;
        }

        T value;

        try {
            value = callable.call();
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            if (!d.isDisposed()) {
                observer.onError(ex);
            } else {
                // The observer has stopped listening, so the error goes to the global plugin
                // handler instead of being lost.
                RxJavaPlugins.onError(ex);
            }
            return;
        }

        if (!d.isDisposed()) {
            if (value == null) {
                observer.onComplete();
            } else {
                observer.onSuccess(value);
            }
        }
    }

    @Override
    public T call() throws Exception {
        return callable.call();
    }
}
