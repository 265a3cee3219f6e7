/*
 * Wraps an observable source so that caller-supplied callbacks run on each item, error and
 * completion before the signal reaches the downstream observer, plus an after-terminate action
 * once a terminal signal has been delivered. subscribeActual puts a fresh DoOnEachObserver between
 * the source and the subscriber. The observer also acts as the downstream's Disposable and
 * forwards disposal to the upstream. A done flag lets only one terminal signal through. A callback
 * that throws turns into an error that goes down the stream.
 */
package com.obrovan.test;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public final class DoOnEachObservable<T> extends SourceWrapper<T, T> {

    /**
     * Each of the four callbacks is invoked without a null check, so callers must pass non-null
     * values and use a no-op for any hook they do not need.
     */
    final Consumer<? super T> onNextConsumer;
    final Consumer<? super Throwable> onErrorConsumer;
    final Action onCompleteAction;
    final Action onAfterTerminateAction;

    public DoOnEachObservable(ObservableSource<T> source,
            Consumer<? super T> onNextConsumer,
            Consumer<? super Throwable> onErrorConsumer,
            Action onCompleteAction, Action onAfterTerminateAction) {
        super(source);
        this.onNextConsumer = onNextConsumer;
        this.onErrorConsumer = onErrorConsumer;
        this.onCompleteAction = onCompleteAction;
        this.onAfterTerminateAction = onAfterTerminateAction;
    }

    @Override
    public void subscribeActual(Observer<? super T> t) {
        // Each subscription builds its own observer, so done and upstream are kept per subscriber.
        source.subscribe(new DoOnEachObserver<>(t, onNextConsumer, onErrorConsumer, onCompleteAction, onAfterTerminateAction));
    }

    static final class DoOnEachObserver<T> implements Observer<T>, Disposable {

        final Observer<? super T> downstream;

        final Consumer<? super T> onNextConsumer;
        final Consumer<? super Throwable> onErrorConsumer;
        final Action onCompleteAction;
        final Action onAfterTerminateAction;

        /**
         * Set once in onSubscribe. dispose, isDisposed and the onNext failure path all dereference
         * it, so they rely on onSubscribe having arrived first.
         */
        Disposable upstream;

        /**
         * Plain field, so signals must arrive serialized, as the Observer contract requires. After
         * the first terminal event, items and completions are dropped and further errors go to
         * RxJavaPlugins.
         */
        boolean done;

        DoOnEachObserver(Observer<? super T> actual,
                Consumer<? super T> onNextConsumer,
                Consumer<? super Throwable> onErrorConsumer,
                Action onCompleteAction,
                Action onAfterTerminateAction) {
            this.downstream = actual;
            this.onNextConsumer = onNextConsumer;
            this.onErrorConsumer = onErrorConsumer;
            this.onCompleteAction = onCompleteAction;
            this.onAfterTerminateAction = onAfterTerminateAction;
        }

        @Override
        public void onSubscribe(final Disposable disposable) {
            // validate returns false when upstream is already set or the new disposable is null,
            // so a repeated onSubscribe leaves the first upstream in place.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;

                // Passes this rather than upstream, so downstream disposal goes through the
                // wrapper's dispose.
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }
            try {
                // The consumer runs before the downstream sees the item. If it throws, that item
                // is never delivered.
                onNextConsumer.accept(t);
            } catch (Throwable ex) {
                // Fatal errors such as VirtualMachineError are rethrown here instead of being
                // routed as stream errors.
                Exceptions.throwIfFatal(ex);
                // Upstream is disposed first so no more items arrive. onError then sets done, runs
                // the error consumer and forwards the failure.
                upstream.dispose();
                onError(ex);
                return;
            }
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable e) {
            if (done) {
                // A terminated downstream must not receive a second onError, so the late error
                // goes to the global handler instead of being lost.
                RxJavaPlugins.onError(e);
                return;
            }
            // Set before the consumer runs, so any signal the consumer triggers re-entrantly
            // counts as arriving after termination.
            done = true;

            try {
                onErrorConsumer.accept(e);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // The downstream gets both failures. For example, an IOException from the source
                // and an IllegalStateException from the consumer arrive as one CompositeException
                // holding both.
                e = new CompositeException(e, ex);
            }

            downstream.onError(e);

            // Runs only after the downstream has its terminal signal. A failure here can no longer
            // go downstream, so it is reported globally.
            try {
                onAfterTerminateAction.run();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                RxJavaPlugins.onError(ex);
            }
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }

            // done is still false here. If the action throws, onError takes the whole error path,
            // so the downstream gets onError instead of onComplete and the after-terminate action
            // runs exactly once, there.
            try {
                onCompleteAction.run();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                onError(ex);
                return;
            }
            done = true;
            downstream.onComplete();

            try {
                onAfterTerminateAction.run();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                RxJavaPlugins.onError(ex);
            }
        }

        @Override
        public void dispose() {
            // No disposed state is kept locally, so isDisposed reports exactly what the upstream
            // reports.
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
