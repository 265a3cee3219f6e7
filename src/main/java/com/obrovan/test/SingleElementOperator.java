package com.obrovan.test;

/**
 * Emits the only item as success, completes empty when nothing arrives, and errors when a second
 * item arrives.
 */
public final class SingleElementOperator<T> extends RxMaybe<T> {
    final ChainedObserver<T> source;

    public SingleElementOperator(ChainedObserver<T> chainedObserver) {
        this.source = chainedObserver;
    }

    @Override
    public void subscribeActual(RxMaybeObserver<? super T> observer) {
        this.source.subscribe(new SingleElementObserver<>(observer));
    }

    static final class SingleElementObserver<T> implements Observer<T>, Disposable {
        final RxMaybeObserver<? super T> downstream;
        boolean done;
        Disposable upstream;
        T value;

        SingleElementObserver(RxMaybeObserver<? super T> observer) {
            this.downstream = observer;
        }

        @Override
        public void onError(Throwable error) {
            if (this.done) {
                // After a terminal signal, further errors go to the reporter, so downstream sees
                // at most one terminal event.
                ErrorReporter2.report(error);
                return;
            }
            this.done = true;
            this.downstream.onError(error);
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T item) {
            if (this.done) {
                return;
            }
            // Null means "nothing seen yet", so the second item is the one that triggers the
            // error.
            if (this.value != null) {
                this.done = true;
                // Upstream is cancelled before signalling; done makes any later onNext or
                // onComplete a no-op.
                this.upstream.collapse();
                this.downstream.onError(new IllegalArgumentException("Sequence contains more than one element!"));
                return;
            }
            this.value = item;
        }

        @Override
        public void collapse() {
            this.upstream.collapse();
        }

        @Override
        public boolean isExpanded() {
            return this.upstream.isExpanded();
        }

        @Override
        public void onComplete() {
            if (this.done) {
                return;
            }
            this.done = true;
            T result = this.value;
            // The reference is cleared before emitting so this observer no longer holds the item.
            this.value = null;
            if (result == null) {
                this.downstream.onComplete();
            } else {
                this.downstream.onSuccess(result);
            }
        }
    }
}
