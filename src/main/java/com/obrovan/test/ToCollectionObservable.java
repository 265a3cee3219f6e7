package com.obrovan.test;

import java.util.Collection;
import java.util.concurrent.Callable;

public final class ToCollectionObservable extends SingleValueSource {
    final ChainedObserver source;
    final Callable collectionSupplier;

    /**
     * The capacity hint is only passed to the supplier for the initial collection.
     */
    public ToCollectionObservable(ChainedObserver source2, int defaultCapacityHint) {
        source = source2;
        collectionSupplier = CollectionSuppliers.withCapacity(defaultCapacityHint);
    }

    @Override
    public void subscribeActual(SingleValueObserver observer) {
        Collection c;
        try {
            Object value = collectionSupplier.call();
            ObjectChecks.requireNonNull(value,
                    "The collectionSupplier returned a null collection. Null values are generally not allowed in 2.x operators and sources.");
            c = (Collection) value;
        } catch (Throwable t) {
            ExceptionUtils.throwIfFatal(t);
            ErrorSignals.error(t, observer);
            return;
        }

        source.subscribe(new ToCollectionObserver(observer, c));
    }

    /**
     * Gathers every item into one collection and emits it once on completion.
     */
    static final class ToCollectionObserver<T, U extends Collection<? super T>> implements StreamObserver<T>, Disposable {

        final SingleValueObserver<? super U> downstream;

        U collection;

        Disposable upstream;

        ToCollectionObserver(SingleValueObserver<? super U> actual, U collection) {
            downstream = actual;
            this.collection = collection;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Rejects a second upstream; only the first is kept and forwarded downstream.
            if (DisposableUtils.validate(this.upstream, d)) {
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
            // Releases the collection so partial results are not kept after an error.
            collection = null;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            U v = collection;
            // Cleared before emitting so this observer no longer holds the result it handed
            // downstream.
            collection = null;
            downstream.onSuccess(v);
        }

        @Override
        public void dispose() {
            // Assumes onSubscribe ran first; upstream is null before then.
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
