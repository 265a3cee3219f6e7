/*
 * Keeps only the most recent upstream value and emits it when the downstream has demand.
 * LatestSubscriber requests everything from upstream, each onNext overwrites the held value, and
 * drain hands that value on as requests arrive. A counter inherited from AtomicInteger serializes
 * drain, so only one thread emits at a time. Completion is delivered only once no value is held,
 * while an error drops any held value.
 */
package com.obrovan.test;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Holds on to the latest value of the upstream even if there is no
 * downstream request.
 * @param <T> the value type
 */
public final class FlowableLatestOperator<T> extends SourceObservable<T, T> {

    public FlowableLatestOperator(Flowable<T> source) {
        super(source);
    }

    @Override
    protected void subscribeActual(final Subscriber<? super T> s) {
        source.subscribe(new LatestSubscriber<T>(s));
    }

    static final class LatestSubscriber<T> extends AtomicInteger
    implements FlowableSubscriber<T>, Subscription {

        final Subscriber<? super T> downstream;

        final AtomicReference<T> current;

        final AtomicLong requested;

        volatile boolean cancelled;

        volatile boolean done;
        Throwable error;

        Subscription upstream;

        LatestSubscriber(Subscriber<? super T> downstream) {
            this.downstream = downstream;
            this.requested = new AtomicLong();
            this.current = new AtomicReference<T>();
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;
                downstream.onSubscribe(this);
                // Upstream is asked for everything at once, so values keep arriving without
                // downstream demand. For example, 1, 2 and 3 arriving before any request leave
                // only 3, which a later request(1) receives.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T t) {
            // Overwrites any value not yet emitted; drain takes it with getAndSet so it is
            // delivered once.
            current.lazySet(t);
            drain();
        }

        @Override
        public void onError(Throwable t) {
            // error is written before the volatile done flag, so a drain that sees done also sees
            // the error.
            error = t;
            done = true;
            drain();
        }

        @Override
        public void onComplete() {
            done = true;
            drain();
        }

        @Override
        public void request(long n) {
            if (SubscriptionHelper.validate(n)) {
                BackpressureUtils.getAndAddRequest(requested, n);
                drain();
            }
        }

        @Override
        public void cancel() {
            if (!cancelled) {
                cancelled = true;

                upstream.cancel();

                // If no drain is running, the held value is dropped here; otherwise the running
                // drain notices cancelled and clears it.
                if (getAndIncrement() == 0) {
                    current.lazySet(null);
                }
            }
        }

        boolean checkTerminated(boolean d, boolean empty, Subscriber<?> a, AtomicReference<T> q) {
            if (cancelled) {
                q.lazySet(null);
                return true;
            }

            // An error ends the stream at once and discards a pending value, while completion
            // waits until no value is held.
            if (d) {
                Throwable e = error;
                if (e != null) {
                    q.lazySet(null);
                    a.onError(e);
                    return true;
                }
                if (empty) {
                    a.onComplete();
                    return true;
                }
            }

            return false;
        }

        void drain() {
            // A non-zero counter means another call is draining; the increment records the missed
            // work for that call to repeat.
            if (getAndIncrement() != 0) {
                return;
            }

            int missed = 1;

            Subscriber<? super T> a = downstream;
            AtomicLong r = requested;
            AtomicReference<T> q = current;

            for (;;) {
                long e = 0L;

                while (e != r.get()) {
                    // done is read before taking the value, so an empty result after done means no
                    // further value can arrive.
                    boolean d = done;
                    T v = q.getAndSet(null);
                    boolean empty = v == null;

                    if (checkTerminated(d, empty, a, q)) {
                        return;
                    }

                    if (empty) {
                        break;
                    }

                    a.onNext(v);

                    e++;
                }

                // When demand is used up, termination is still checked, so zero requests do not
                // hold back completion or an error.
                if (e == r.get()) {
                    boolean d = done;
                    boolean empty = q.get() == null;

                    if (checkTerminated(d, empty, a, q)) {
                        return;
                    }
                }

                if (e != 0) {
                    BackpressureUtils.produced(r, e);
                }

                // Subtracting the handled count gives zero only if no call arrived meanwhile;
                // otherwise the loop runs again.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }
    }
}
