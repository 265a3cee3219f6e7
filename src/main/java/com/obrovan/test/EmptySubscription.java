/*
 * A single shared subscription that never carries items: error and complete hand INSTANCE to the
 * subscriber through onSubscribe and only then deliver the terminal signal, since Reactive Streams
 * requires onSubscribe to come first. The queue side always reports empty, polls null and rejects
 * offers.
 */
package com.obrovan.test;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import io.reactivex.internal.fuseable.QueueSubscription;
import org.reactivestreams.Subscriber;

public enum EmptySubscription implements QueueSubscription<Object> {
    INSTANCE;

    public static void error(Throwable e, Subscriber<?> subscriber) {
        subscriber.onSubscribe(INSTANCE);
        subscriber.onError(e);
    }

    public static void complete(Subscriber<?> subscriber) {
        subscriber.onSubscribe(INSTANCE);
        subscriber.onComplete();
    }

    @Override
    public void request(long n) {
        // Only validates n; nothing is ever emitted, so the demand is otherwise ignored.
        SubscriptionHelper.validate(n);
    }

    @Override
    public void cancel() {
    }

    @Override
    public boolean offer(Object value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public boolean offer(Object v1, Object v2) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public int requestFusion(int mode) {
        // Keeps only the bit with value 2 of the requested mode, so a request of 3 yields 2 and a
        // request of 1 yields 0.
        return mode & 2;
    }

    @Override
    public Object poll() {
        return null;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public void clear() {
    }

    @Override
    public String toString() {
        return "EmptySubscription";
    }
}
