/*
 * Subscribes to the source on a Scheduler worker thread while letting the downstream subscriber
 * request items from any thread. subscribeActual first gives the downstream its Subscription, then
 * schedules run, which records the worker thread and subscribes the source. Requests that arrive
 * before the upstream Subscription exists are summed in requested and forwarded once onSubscribe
 * receives it. With requestOnWorker true, requests from other threads are rescheduled onto the
 * worker; otherwise they go upstream directly. Terminal signals and cancel dispose the worker.
 */
package com.obrovan.test;

import io.reactivex.Scheduler;
import io.reactivex.FlowableSubscriber;
import org.reactivestreams.Publisher;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.Flowable;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

final public class SubscribeOnOperator<T> extends SourceObservable<T, T> {

    final Scheduler scheduler;
    /**
     * Passed to SubscribeOnSubscriber as its eager argument; when false, requests always go
     * upstream on the calling thread.
     */
    final boolean requestOnWorker;

    public SubscribeOnOperator(
            Flowable<T> source, Scheduler scheduler,
            boolean requestOnWorker) {
        super(source);
        this.scheduler = scheduler;
        this.requestOnWorker = requestOnWorker;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        Scheduler.Worker worker = scheduler.createWorker();
        SubscribeOnSubscriber<T> sos = new SubscribeOnSubscriber<>(s, worker, source, requestOnWorker);
        // onSubscribe runs before scheduling, so the downstream can request or cancel before the
        // source is subscribed; such requests wait in requested.
        s.onSubscribe(sos);

        worker.schedule(sos);
    }

    /**
     * Its own AtomicReference value is the worker thread, set in run; requestUpstream compares it
     * with the calling thread.
     */
    static final class SubscribeOnSubscriber<T>
            extends AtomicReference<Thread>
            implements FlowableSubscriber<T>, Subscription, Runnable {

        final Subscriber<? super T> downstream;
        final Scheduler.Worker worker;
        final boolean nonEager;

        /**
         * Held only until run subscribes it, then set to null so the subscriber no longer keeps a
         * reference to the source.
         */
        Publisher<T> source;

        final AtomicReference<Subscription> s;

        final AtomicLong requested;

        SubscribeOnSubscriber(Subscriber<? super T> actual, Scheduler.Worker worker, Publisher<T> source, boolean eager) {
            this.downstream = actual;
            this.worker = worker;
            this.source = source;
            this.s = new AtomicReference<Subscription>();
            this.requested = new AtomicLong();
            this.nonEager = !eager;
        }

        @Override
        public void onSubscribe(Subscription s) {
            // Only the first Subscription is accepted; a later one does not drain requested again.
            if (SubscriptionHelper.setOnce(this.s, s)) {
                // 取出订阅前累积的请求量，一次性转发给上游
                long r = requested.getAndSet(0L);
                if (r != 0L) {
                    requestUpstream(r, s);
                }
            }
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
            worker.dispose();
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
            worker.dispose();
        }

        @Override
        public void request(long n) {

            // validate rejects non-positive amounts, and in that case nothing is requested.
            if (SubscriptionHelper.validate(n)) {

                Subscription a = s.get();
                if (a != null) {
                    requestUpstream(n, a);
                } else {

                    // Checking s again after the add handles the race with onSubscribe: if the
                    // upstream arrived between the first get and the add, this path drains
                    // requested. Because getAndSet(0) is used, each pending amount is sent by only
                    // one of the two paths.
                    BackpressureUtils.getAndAddRequest(requested, n);

                    a = s.get();
                    if (a != null) {
                        long r = requested.getAndSet(0L);
                        if (r != 0L) {

                            requestUpstream(r, a);
                        }
                    }
                }
            }
        }

        void requestUpstream(long n, Subscription s) {
            // Example: with requestOnWorker true, a request(5) from the main thread is wrapped in
            // a Request and runs later on the worker, while a request made on the worker thread
            // itself goes straight upstream.
            if (nonEager || Thread.currentThread() == get()) {
                s.request(n);
            } else {
                worker.schedule(new Request(s, n));
            }
        }

        @Override
        public void cancel() {
            SubscriptionHelper.cancel(s);
            worker.dispose();
        }

        @Override
        public void run() {
            // The thread is recorded before subscribing, so requests made on this thread during
            // the source's subscription are sent directly.
            lazySet(Thread.currentThread());

            Publisher<T> src = source;
            source = null;
            src.subscribe(this);
        }

        /**
         * Holds one subscription and one amount so that a single request can run later on the
         * worker.
         */
        static final class Request implements Runnable {
            final Subscription upstream;
            final long amount;

            Request(Subscription s, long amount) {
                this.upstream = s;
                this.amount = amount;
            }

            @Override
            public void run() {
                upstream.request(amount);
            }
        }
    }
}
