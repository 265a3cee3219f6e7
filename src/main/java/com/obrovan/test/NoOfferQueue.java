package com.obrovan.test;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * An internal, default base class for queues.
 */
public abstract class NoOfferQueue<T> extends AtomicInteger implements ObservableBridge<T> {

	/**
	 * Final and always throwing, so no subclass can accept elements through offer.
	 */
	@Override
	public final boolean offer(T e) {
		throw new UnsupportedOperationException("Should not be called!");
	}
}
