/*
 * Turns an ObservableSource into a Maybe that succeeds with the only element the source emits, or
 * with defaultValue when the source completes empty. A second element disposes the upstream and
 * signals IllegalArgumentException. An empty source with a null default signals
 * NoSuchElementException. The observer's done flag drops every signal after the first terminal
 * event.
 */
package com.obrovan.test;

import io.reactivex.Maybe;

import java.util.NoSuchElementException;
import io.reactivex.MaybeObserver;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

/**
 *
 * @param <T> the value type
 */
public final class SingleElementOrDefault<T> extends Maybe<T> {

    final T defaultValue;

    final ObservableSource<? extends T> source;

    /**
     * Constructs a SingleElementOrDefault instance with the
     * given source and default value.
     * @param source the source ChainedObserver
     * @param defaultValue the default value if the source ChainedObserver is empty
     */
    public SingleElementOrDefault(ObservableSource<? extends T> source, T defaultValue) {
        this.source = source;
        this.defaultValue = defaultValue;
    }

    @Override
    public void subscribeActual(MaybeObserver<? super T> subscriber) {
        // Each subscription gets a fresh observer, so no state is shared between subscribers.
        source.subscribe(new SingleElementObserver<T>(subscriber, defaultValue));
    }

    static final class SingleElementObserver<T>
            implements Observer<T>, Disposable {
        final MaybeObserver<? super T> downstream;

        final T defaultValue;

        Disposable upstream;

        T value;

        boolean done;

        SingleElementObserver(MaybeObserver<? super T> downstream, T defaultValue) {
            this.downstream = downstream;
            this.defaultValue = defaultValue;
        }

        @Override
        public void onSubscribe(Disposable s) {
            // validate rejects a second onSubscribe, so upstream is set once.
            if (DisposableHelper.validate(this.upstream, s)) {
                this.upstream = s;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }
            // A non-null value means one element has already arrived, because RxJava does not
            // allow null elements.
            if (value != null) {
                done = true;
                // The upstream is disposed before the error is sent, so no further items are
                // requested from it.
                upstream.dispose();
                downstream.onError(new IllegalArgumentException("Sequence contains more than one element!"));
                return;
            }

            value = t;
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                // Errors that arrive after termination go to the global RxJava handler instead of
                // downstream.
                RxJavaPlugins.onError(t);
                return;
            }
            done = true;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            T v = value;
            // Clears the field so the observer no longer holds the element.
            value = null;
            if (v == null) {
                v = defaultValue;
            }
            if (v != null) {
                downstream.onSuccess(v);
            } else {
                // Reached only when the source was empty and defaultValue is null.
                downstream.onError(new NoSuchElementException());
            }
        }

        @Override
        public void dispose() {
            // Disposal goes straight to the upstream; this observer has no state of its own to
            // release.
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
