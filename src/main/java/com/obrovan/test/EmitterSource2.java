/*
 * Callback that pushes items into an RxJava emitter and may throw.
 */
package com.obrovan.test;

import io.reactivex.ObservableEmitter;

public interface EmitterSource2<T> {

    void subscribe(ObservableEmitter<T> emitter) throws Exception;
}
