package com.obrovan.test;

/**
 * Base for operators that read T from source and emit U downstream.
 */
abstract class SourceWrapper<T, U> extends RxObservable<U> {

    protected final ChainedObserver<T> source;

    SourceWrapper(ChainedObserver<T> source) {
        this.source = source;
    }
}
