/*
 * Source contract that pushes its result to one MaybeObserver on each subscribe call.
 */
package com.obrovan.test;

import io.reactivex.MaybeObserver;

public interface ObservableSource2 <T> {

    void subscribe(MaybeObserver<? super T> observer);
}
