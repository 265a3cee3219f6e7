package com.obrovan.test;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Gives subclasses an atomic long, while offer() always throws.
 */
public abstract class NoOfferAtomicLong<T> extends AtomicLong implements ic2<T> {
    @Override
    public final boolean offer(T value) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
