/*
 * Generic source callback that pushes items of type T through an RxJava ObservableEmitter and may
 * throw.
 */
package com.obrovan.test;

import io.reactivex.ObservableEmitter;

public interface bb2<T> {

    void subscribe(ObservableEmitter<T> emitter) throws Exception;
}
