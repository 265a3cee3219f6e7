package com.obrovan.test;

import java.util.Comparator;

/**
 * Utility class providing comparators.
 */
public final class Comparators extends ComparatorBase {

	/**
	 * Both methods only delegate to ComparatorsImpl.
	 */
	public static <T extends Comparable<?>> int compare(T x, T y) {
		return ComparatorsImpl.compare(x, y);
	}

	public static <T extends Comparable<? super T>> Comparator<T> naturalOrder() {
		return ComparatorsImpl.naturalOrder();
	}

}
