/*
 * Subscribes to the source on the calling thread but runs disposal of the upstream on the given
 * scheduler. The inner observer is also the Disposable handed downstream, and its AtomicBoolean
 * value is the disposed flag. Once that flag is set, onNext and onComplete are dropped and onError
 * goes to the global RxJavaPlugins handler.
 */
package com.obrovan.test;

import io.reactivex.Scheduler;

import java.util.concurrent.atomic.AtomicBoolean;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

public final class SubscribeOnOperator2<T> extends SourceWrapper<T, T> {

    final Scheduler scheduler;

    public SubscribeOnOperator2(ObservableSource<T> source, Scheduler scheduler) {
        super(source);
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        // Subscription itself is not moved to the scheduler; only dispose is.
        source.subscribe(new UnsubscribeObserver<>(observer, scheduler));
    }

    static final class UnsubscribeObserver<T> extends AtomicBoolean implements Observer<T>, Disposable {

        final Observer<? super T> downstream;

        final Scheduler worker;

        Disposable upstream;

        UnsubscribeObserver(Observer<? super T> downstream, Scheduler worker) {
            this.downstream = downstream;
            this.worker = worker;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a second onSubscribe: it disposes the new Disposable, reports a
            // protocol error and keeps the first upstream.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                // Downstream receives this wrapper rather than upstream, so its dispose call goes
                // through the scheduler.
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (!get()) {
                downstream.onNext(t);
            }
        }

        @Override
        public void onError(Throwable e) {
            // After dispose the downstream is no longer listening, so the error goes to the global
            // handler instead of being lost.
            if (get()) {
                RxJavaPlugins.onError(e);
            } else {
                downstream.onError(e);
            }
        }

        @Override
        public void onComplete() {
            if (!get()) {
                downstream.onComplete();
            }
        }

        @Override
        public void dispose() {
            // compareAndSet ensures only the first dispose call schedules the task, even when
            // several threads call it at once.
            if (compareAndSet(false, true)) {
                // upstream.dispose runs later on the scheduler; until then upstream may still
                // emit, and the set flag suppresses those events.
                worker.scheduleDirect(new DisposeTask());
            }
        }

        @Override
        public boolean isDisposed() {
            return get();
        }

        final class DisposeTask implements Runnable {
            @Override
            public void run() {
                upstream.dispose();
            }
        }
    }
}
