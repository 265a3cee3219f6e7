package com.obrovan.test;

import java.lang.reflect.Type;

public interface ObjectSerializer<T> {
	/**
	 * Converts src, declared as typeOfSrc, into a JSON tree.
	 */
	JsonElement serialize(T src, Type typeOfSrc, MarkerInterface markerInterface);
}
