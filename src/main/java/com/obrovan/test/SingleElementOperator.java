/*
 * Maybe operator over an ObservableSource: it succeeds with the sole item, completes empty when
 * there is none, and fails with IllegalArgumentException on a second item. Each subscriber gets
 * its own SingleElementObserver, which holds the first item until onComplete. Its done flag blocks
 * every signal after the first terminal one.
 */
package com.obrovan.test;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

public final class SingleElementOperator<T> extends Maybe<T> {
    final ObservableSource<T> source;

    public SingleElementOperator(ObservableSource<T> chainedObserver) {
        this.source = chainedObserver;
    }

    @Override
    public void subscribeActual(MaybeObserver<? super T> observer) {
        this.source.subscribe(new SingleElementObserver<>(observer));
    }

    static final class SingleElementObserver<T> implements Observer<T>, Disposable {
        final MaybeObserver<? super T> downstream;
        boolean done;
        Disposable upstream;
        /**
         * Null means no item has arrived yet; RxJava 2 does not allow null items, so this is
         * unambiguous.
         */
        T value;

        SingleElementObserver(MaybeObserver<? super T> observer) {
            this.downstream = observer;
        }

        @Override
        public void onError(Throwable error) {
            if (this.done) {
                // An error that arrives after termination goes to the global RxJavaPlugins handler
                // rather than downstream.
                RxJavaPlugins.onError(error);
                return;
            }
            this.done = true;
            this.downstream.onError(error);
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // validate accepts only the first Disposable and rejects any later one.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                // Passes itself downstream, so a downstream dispose reaches upstream through
                // dispose().
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T item) {
            if (this.done) {
                return;
            }
            // On a second item, done is set first so later signals are ignored. The upstream is
            // disposed to stop the source, and then the error is sent.
            if (this.value != null) {
                this.done = true;
                this.upstream.dispose();
                this.downstream.onError(new IllegalArgumentException("Sequence contains more than one element!"));
                return;
            }
            this.value = item;
        }

        @Override
        public void dispose() {
            this.upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public void onComplete() {
            if (this.done) {
                return;
            }
            this.done = true;
            T result = this.value;
            // The held item is cleared before signalling so the observer keeps no reference to it.
            this.value = null;
            if (result == null) {
                this.downstream.onComplete();
            } else {
                this.downstream.onSuccess(result);
            }
        }
    }
}
