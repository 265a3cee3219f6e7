/*
 * Observable that emits one fixed value and then completes; as a ScalarCallable, its call() lets
 * operators read the value without subscribing.
 */
package com.obrovan.test;

import io.reactivex.Observer;
import io.reactivex.internal.fuseable.ScalarCallable;
import io.reactivex.internal.operators.observable.ObservableScalarXMap.ScalarDisposable;

import io.reactivex.Observable;

public final class ScalarObservable<T> extends Observable<T>
    implements ScalarCallable<T> {

    private final T value;

    public ScalarObservable(T value) {
        this.value = value;
    }

    @Override
    public T call() {
        return value;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        ScalarDisposable<T> scalarDisposable = new ScalarDisposable<>(observer, value);
        // onSubscribe comes first, so the observer holds the disposable before run emits the value
        // and completes.
        observer.onSubscribe(scalarDisposable);
        scalarDisposable.run();
    }
}
