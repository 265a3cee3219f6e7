package com.obrovan.test;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Adapts four RxJava callbacks into an Observer that is also its own Disposable, keeping the
 * upstream Disposable in the inherited AtomicReference. Terminal signals mark it disposed before
 * running their callback, so later signals are dropped. Failures thrown by callbacks become error
 * signals or go to RxJavaPlugins.onError.
 */
public final class CallbackObserver<T> extends AtomicReference<Disposable>
        implements Observer<T>, Disposable {

    final Consumer<? super T> onNextConsumer;
    final Consumer<? super Throwable> onErrorConsumer;
    final Action onCompleteAction;
    final Consumer<? super Disposable> onSubscribeConsumer;

    public CallbackObserver(Consumer<? super T> consumer, Consumer<? super Throwable> onError,
        Action onComplete,
            Consumer<? super Disposable> onSubscribeConsumer) {
        this.onNextConsumer = consumer;
        this.onErrorConsumer = onError;
        this.onCompleteAction = onComplete;
        this.onSubscribeConsumer = onSubscribeConsumer;
    }

    @Override
    public boolean isDisposed() {
        // The DISPOSED sentinel is stored by dispose, onError and onComplete.
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // set returns false when this observer is already disposed and disposes d instead, so the
        // subscribe callback is skipped.
        if (DisposableHelper.set(this, d)) {
            try {
                // Passes this rather than d, so disposal by the callback also marks this observer
                // disposed.
                onSubscribeConsumer.accept(this);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                d.dispose();
                onError(ex);
            }
        }
    }

    @Override
    public void onNext(T t) {
        if (!isDisposed()) {
            try {
                onNextConsumer.accept(t);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                get().dispose();
                // Upstream is disposed without storing DISPOSED here, so the isDisposed check in
                // onError still passes and the error callback runs.
                onError(ex);
            }
        }
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public void onError(Throwable t) {
        if (!isDisposed()) {
            // Marked first so that signals arriving during or after the callback are ignored.
            lazySet(DisposableHelper.DISPOSED);
            try {
                onErrorConsumer.accept(t);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // Carries both the original error and the callback's own failure.
                RxJavaPlugins.onError(new CompositeException(t, ex));
            }
        } else {
            // Errors arriving after termination go to the global handler instead of being dropped.
            RxJavaPlugins.onError(t);
        }
    }

    @Override
    public void onComplete() {
        if (!isDisposed()) {
            lazySet(DisposableHelper.DISPOSED);
            try {
                onCompleteAction.run();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                RxJavaPlugins.onError(ex);
            }
        }
    }
}
