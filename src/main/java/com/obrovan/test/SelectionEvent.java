/*
 * Callbacks for completion, for an error, and for receiving an RxJava Disposable on subscribe.
 */
package com.obrovan.test;

import io.reactivex.disposables.Disposable;

public interface SelectionEvent {
    void onComplete();
    void onError(Throwable e);
    void onSubscribe(Disposable disposable);
}
