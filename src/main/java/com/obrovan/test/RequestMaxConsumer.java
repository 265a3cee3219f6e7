/*
 * Singleton consumer that requests Long.MAX_VALUE, which Reactive Streams treats as unbounded
 * demand.
 */
package com.obrovan.test;

import org.reactivestreams.Subscription;

import io.reactivex.functions.Consumer;

public enum RequestMaxConsumer implements Consumer<Subscription> {
    INSTANCE;

    @Override
    public void accept(Subscription t) throws Exception {
        t.request(Long.MAX_VALUE);
    }
}
