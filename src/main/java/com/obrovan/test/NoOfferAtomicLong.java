/*
 * Abstract base joining an AtomicLong counter with the QueueSubscription interface; its final
 * offer always throws UnsupportedOperationException, so no subclass can accept offered items.
 */
package com.obrovan.test;

import io.reactivex.internal.fuseable.QueueSubscription;

import java.util.concurrent.atomic.AtomicLong;

public abstract class NoOfferAtomicLong<T> extends AtomicLong implements QueueSubscription<T> {
    @Override
    public final boolean offer(T value) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
