/*
 * Combines ItemSpanProvider and a Reactive Streams Subscription into one type with no members of
 * its own.
 */
package com.obrovan.test;

import org.reactivestreams.Subscription;

public interface ObservableBridge<T> extends ItemSpanProvider<T>, Subscription {
}
