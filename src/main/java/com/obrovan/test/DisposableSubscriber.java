package com.obrovan.test;

/**
 * Combines {@link ItemSpanProvider} with {@link Disposable}.
 *
 * @param <T> the value type
 */
public interface DisposableSubscriber<T> extends ItemSpanProvider<T>, Disposable {

}
