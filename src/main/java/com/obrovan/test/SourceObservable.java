/*
 * Only stores the upstream Flowable in a final field; subscribing to it is left to subclasses.
 */
package com.obrovan.test;

import io.reactivex.Flowable;

/**
 * Base for Flowable operators that read T from source and emit R downstream.
 */
abstract class SourceObservable<T, R> extends Flowable<R> {

    protected final Flowable<T> source;

    SourceObservable(Flowable<T> source) {
        this.source = source;
    }
}
