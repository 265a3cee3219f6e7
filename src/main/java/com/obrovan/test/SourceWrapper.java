/*
 * Base for Observable operators built on one upstream source, kept in a protected field that
 * subclasses subscribe to.
 */
package com.obrovan.test;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

abstract class SourceWrapper<T, U> extends Observable<U> {

    protected final ObservableSource<T> source;

    SourceWrapper(ObservableSource<T> source) {
        this.source = source;
    }
}
