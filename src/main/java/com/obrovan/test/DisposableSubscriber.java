package com.obrovan.test;

import io.reactivex.disposables.Disposable;

/**
 * Combines {@link ItemSpanProvider} with {@link Disposable}.
 *
 * @param <T> the value type
 */
public interface DisposableSubscriber<T> extends ItemSpanProvider<T>, Disposable {

}
