/*
 * Adapts a callable into a Completable that calls it synchronously on each subscription, ignores
 * its return value, and signals completion or the thrown error unless the observer disposed first.
 */
package com.obrovan.test;

import java.util.concurrent.Callable;
import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

public final class CompletableFromCallable
extends Completable {

    final Callable<?> callable;

    public CompletableFromCallable(Callable<?> callable) {
        this.callable = callable;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        Disposable d = Disposables.empty();
        observer.onSubscribe(d);
        try {
            this.callable.call();
        }
        catch (Throwable e) {
            // Fatal errors are rethrown here; after disposal a plain error goes to the global
            // plugin handler, because the observer must not be signalled any more.
            Exceptions.throwIfFatal(e);
            if (d.isDisposed()) {
                RxJavaPlugins.onError(e);
                return;
            }
            observer.onError(e);
            return;
        }
        if (d.isDisposed()) return;
        observer.onComplete();
    }
}
