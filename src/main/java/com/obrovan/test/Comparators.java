/*
 * Offers two static helpers that forward to the Kotlin standard library: a null-aware comparison
 * of two values and a natural-order comparator.
 */
package com.obrovan.test;

import java.util.Comparator;

/**
 * Utility class providing comparators.
 */
public final class Comparators extends ComparatorBase {

	/**
	 * Kotlin's compareValues puts null before any non-null value, so either argument may be null.
	 */
	public static <T extends Comparable<?>> int compare(T x, T y) {
		return kotlin.comparisons.ComparisonsKt.compareValues(x, y);
	}

	public static <T extends Comparable<? super T>> Comparator<T> naturalOrder() {
		return kotlin.comparisons.ComparisonsKt.naturalOrder();
	}

}
