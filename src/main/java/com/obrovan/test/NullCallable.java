/*
 * Shared singleton Flowable that completes at once with no items when subscribed, and whose call
 * returns null.
 */
package com.obrovan.test;

import org.reactivestreams.Subscriber;

import io.reactivex.Flowable;

public final class NullCallable extends Flowable<Object> implements ResultTask<Object> {
    public static final Flowable<Object> INSTANCE = new NullCallable();

    private NullCallable() {
    }

    @Override
    public void subscribeActual(Subscriber<? super Object> s) {
        EmptySubscription.complete(s);
    }

    @Override
    public Object call() {
        return null;
    }

}
