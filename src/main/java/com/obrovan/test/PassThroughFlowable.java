/*
 * Operator that asks its upstream for an unbounded number of items and passes them on only while
 * the request count held by PassThroughSubscriber is nonzero. Downstream requests add to that
 * count through BackpressureUtils.getAndAddRequest, and each forwarded item is reported to
 * BackpressureUtils.produced. If an item arrives when the count is zero, upstream is cancelled and
 * MissingBackpressureException is signalled. The done flag lets only one terminal signal through,
 * and later errors go to RxJavaPlugins.onError.
 */
package com.obrovan.test;

import java.util.concurrent.atomic.AtomicLong;
import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class PassThroughFlowable<T> extends SourceObservable<T, T> {

    public PassThroughFlowable(Flowable<T> source) {
        super(source);
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> s) {
        source.subscribe(new PassThroughSubscriber<T>(s));
    }

    /**
     * The subscriber's own AtomicLong value is the outstanding downstream request count; it is
     * also the Subscription handed downstream.
     */
    static final class PassThroughSubscriber<T> extends AtomicLong implements FlowableSubscriber<T>, Subscription {

        final Subscriber<? super T> downstream;

        Subscription upstream;

        boolean done;

        PassThroughSubscriber(Subscriber<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Subscription s) {
            // validate rejects a second subscription by cancelling it and reporting the error, so
            // upstream is set once.
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;
                // Downstream receives this object before upstream is asked for Long.MAX_VALUE, so
                // downstream requests go into the counter and never reach upstream.
                downstream.onSubscribe(this);
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            // A zero count means downstream has not asked for this item.
            if (get() != 0L) {
                downstream.onNext(t);
                BackpressureUtils.produced(this, 1);
            } else {
                upstream.cancel();
                // Going through onError sets done, so any items or terminal events that upstream
                // still sends are dropped.
                onError(new MissingBackpressureException("could not emit value due to lack of requests"));
            }
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                // A second error after termination cannot go downstream, so it is sent to the
                // global error hook.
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
            downstream.onComplete();
        }

        @Override
        public void request(long n) {
            // validate rejects non-positive amounts and reports them instead of changing the
            // counter.
            if (SubscriptionHelper.validate(n)) {
                BackpressureUtils.getAndAddRequest(this, n);
            }
        }

        @Override
        public void cancel() {
            // Cancellation goes straight to upstream; done is not set here.
            upstream.cancel();
        }
    }
}
