/*
 * Turns a source that delivers at most one value to a MaybeObserver into an Observable. The value
 * is mapped to an Iterable whose items are emitted one by one, followed by completion.
 * subscribeActual wraps each downstream Observer in a FlattenIterableSubscriber and subscribes it
 * to the source. Without fusion, onSuccess pushes every item itself. With asynchronous fusion, it
 * stores the iterator in current, sends a null onNext as a signal and completes, and the consumer
 * pulls the items through poll. Errors from the mapper or the iterator become onError, except
 * fatal ones, which are rethrown.
 */
package com.obrovan.test;

import java.util.Iterator;
import io.reactivex.MaybeObserver;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.observers.BasicQueueDisposable;

public final class MaybeFlattenIterable<T, R> extends Observable<R> {

    final ObservableSource2<T> source;
    final Function<? super T, ? extends Iterable<? extends R>> mapper;

    public MaybeFlattenIterable(ObservableSource2<T> source, Function<? super T, ? extends Iterable<? extends R>> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(Observer<? super R> observer) {
        source.subscribe(new FlattenIterableSubscriber<>(observer, mapper));
    }

    static final class FlattenIterableSubscriber<T, R>
            extends BasicQueueDisposable<R>
            implements MaybeObserver<T> {

        final Observer<? super R> downstream;
        final Function<? super T, ? extends Iterable<? extends R>> mapper;

        Disposable upstream;

        /**
         * Set by dispose and checked between items, so a disposed downstream stops receiving
         * values.
         */
        volatile boolean cancelled;

        /**
         * The iterator shared between onSuccess and poll in fused mode; null means nothing is left
         * to poll.
         */
        volatile Iterator<? extends R> current;

        /**
         * Set once the downstream accepts asynchronous fusion; it decides which path onSuccess
         * takes.
         */
        boolean fusionEnabled;

        FlattenIterableSubscriber(Observer<? super R> downstream,
                                  Function<? super T, ? extends Iterable<? extends R>> mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
        }

        @Override
        public void onError(Throwable e) {
            // Marks the upstream as finished before forwarding the error.
            upstream = DisposableHelper.DISPOSED;
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            // An empty source completes the Observable without any items.
            downstream.onComplete();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects and disposes a second Disposable, so the downstream's onSubscribe
            // runs only once.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void clear() {
            // Dropping the iterator makes isEmpty true and makes poll return null.
            current = null;
        }

        @Override
        public void dispose() {
            cancelled = true;
            upstream.dispose();
            upstream = DisposableHelper.DISPOSED;

        }

        @Override
        public boolean isDisposed() {
            return cancelled;
        }

        @Override
        public int requestFusion(int mode) {
            // only asynchronous fusion (mode 2) is supported
            if ((mode & 2) != 0) {
                fusionEnabled = true;
                return 2;
            }
            // A request for synchronous fusion alone (mode 1) gets 0, so items are pushed through
            // onNext.
            return 0;
        }

        @Override
        public boolean isEmpty() {
            return current == null;
        }

        @Override
        public void onSuccess(T value) {
            Observer<? super R> observer = downstream;
            Iterator<? extends R> iterator;

            boolean has;

            try {
                // Exceptions from the mapper, from iterator() or from the first hasNext are all
                // caught here and sent to onError.
                iterator = mapper.apply(value).iterator();

                has = iterator.hasNext();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                observer.onError(ex);
                return;
            }

            // An empty Iterable completes without any onNext.
            if (!has) {
                observer.onComplete();
                return;
            }

            // In fused mode the null onNext only tells the consumer to call poll; the items
            // themselves are taken out of current through poll.
            if (fusionEnabled) {
                current = iterator;
                observer.onNext(null);
                observer.onComplete();
                return;
            }

            // Push loop: for [a, b] it sends a, sees hasNext true, sends b, sees false and
            // completes. cancelled is checked before each next and after each onNext, so disposal
            // from inside onNext stops further items.
            for (; ; ) {
                if (cancelled) {
                    return;
                }

                R v;

                try {
                    v = iterator.next();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    observer.onError(ex);
                    return;
                }

                observer.onNext(v);

                if (cancelled) {
                    return;
                }

                boolean hasMore;

                try {
                    hasMore = iterator.hasNext();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    observer.onError(ex);
                    return;
                }

                if (!hasMore) {
                    observer.onComplete();
                    return;
                }
            }
        }

        @Override
        public R poll() throws Exception {
            Iterator<? extends R> e = current;
            if (e != null) {
                R v = e.next();
                // A null item is rejected with a NullPointerException, which reaches the fused
                // consumer as the error.
                ObjectHelper.requireNonNull(v, "The iterator returned a null value");
                // current is cleared after the last item, so isEmpty turns true without another
                // hasNext call.
                if (!e.hasNext()) {
                    current = null;
                }
                return v;
            }
            // null tells the consumer nothing is queued.
            return null;
        }


    }
}
