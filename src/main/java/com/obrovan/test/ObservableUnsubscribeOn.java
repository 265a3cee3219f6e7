/*
 * Wraps a Flowable so that a downstream cancel is carried out on a given Scheduler.
 * subscribeActual puts an UnsubscribeOnSubscriber between the source and each subscriber. That
 * wrapper passes requests straight up and forwards signals down until it is cancelled. On the
 * first cancel it flips its own boolean state and schedules upstream.cancel() on the scheduler.
 */
package com.obrovan.test;

import io.reactivex.Scheduler;
import java.util.concurrent.atomic.AtomicBoolean;
import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class ObservableUnsubscribeOn<T> extends SourceObservable<T, T> {

    final Scheduler scheduler;

    public ObservableUnsubscribeOn(Flowable<T> source, Scheduler scheduler) {
        super(source);
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> s) {
        source.subscribe(new UnsubscribeOnSubscriber<T>(s, scheduler));
    }

    /**
     * Extends AtomicBoolean so the object itself is the cancelled flag: false while live, true
     * after the first cancel.
     */
    static final class UnsubscribeOnSubscriber<T> extends AtomicBoolean implements FlowableSubscriber<T>, Subscription {
        final Subscriber<? super T> downstream;
        final Scheduler scheduler;

        /**
         * Set in onSubscribe. request and CancelTask both read it, so both assume onSubscribe has
         * already run.
         */
        Subscription upstream;
        UnsubscribeOnSubscriber(Subscriber<? super T> downstream, Scheduler scheduler) {
            this.downstream = downstream;
            this.scheduler = scheduler;
        }

        @Override
        public void onSubscribe(Subscription s) {
            // SubscriptionHelper.validate refuses a second subscription: it cancels the new one
            // and reports it. This keeps upstream assigned at most once.
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;

                // Passes itself down, so the downstream's request and cancel calls go through this
                // wrapper.
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void request(long n) {
            upstream.request(n);
        }

        @Override
        public void onNext(T t) {
            // upstream.cancel() runs later on the scheduler, and the source may keep emitting
            // until then. Items that arrive after cancel are dropped here.
            if (!get()) {
                downstream.onNext(t);
            }
        }

        @Override
        public void onError(Throwable t) {
            // After cancel, the downstream no longer takes signals, so the error goes to
            // RxJavaPlugins.onError instead.
            if (get()) {
                RxJavaPlugins.onError(t);
                return;
            }
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (!get()) {
                downstream.onComplete();
            }
        }

        @Override
        public void cancel() {
            // compareAndSet lets only the first of several, possibly racing, cancel calls win, so
            // CancelTask is scheduled once.
            if (compareAndSet(false, true)) {
                scheduler.scheduleDirect(new CancelTask());
            }
        }

        /**
         * Inner (non-static) class, so that when it runs on the scheduler it can read the
         * enclosing subscriber's upstream.
         */
        final class CancelTask implements Runnable {
            @Override
            public void run() {
                upstream.cancel();
            }
        }
    }
}
