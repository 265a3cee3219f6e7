/*
 * Collects every item from an ObservableSource into an ArrayList sized by the capacity hint and
 * emits that list as a Single once the source completes. subscribeActual creates the collection
 * first; if that fails, it signals an error without subscribing upstream. Otherwise the inner
 * observer adds each item, passes source errors on, and hands the filled list downstream on
 * completion. Disposing the Single disposes the upstream subscription.
 */
package com.obrovan.test;

import java.util.Collection;
import java.util.concurrent.Callable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

public final class ToCollectionObservable extends Single {
    final ObservableSource source;
    final Callable collectionSupplier;

    public ToCollectionObservable(ObservableSource source2, int defaultCapacityHint) {
        source = source2;
        collectionSupplier = Functions.createArrayList(defaultCapacityHint);
    }

    @Override
    public void subscribeActual(SingleObserver observer) {
        Collection c;
        try {
            Object value = collectionSupplier.call();
            ObjectHelper.requireNonNull(value,
                    "The collectionSupplier returned a null collection. Null values are generally not allowed in 2.x operators and sources.");
            c = (Collection) value;
        } catch (Throwable t) {
            Exceptions.throwIfFatal(t);
            // Gives the observer an already-disposed disposable before onError, because the Rx
            // protocol expects onSubscribe to come first.
            EmptyDisposable.error(t, observer);
            return;
        }

        source.subscribe(new ToCollectionObserver(observer, c));
    }

    static final class ToCollectionObserver<T, U extends Collection<? super T>> implements Observer<T>, Disposable {

        final SingleObserver<? super U> downstream;

        U collection;

        Disposable upstream;

        ToCollectionObserver(SingleObserver<? super U> actual, U collection) {
            downstream = actual;
            this.collection = collection;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a second onSubscribe and disposes the new disposable, so upstream
            // is set only once.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            collection.add(t);
        }

        @Override
        public void onError(Throwable t) {
            // Dropping the reference lets the collected items be freed once the stream ends in
            // error.
            collection = null;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            U v = collection;
            // Clearing before emitting means this observer no longer holds the list after handing
            // it downstream.
            collection = null;
            downstream.onSuccess(v);
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
