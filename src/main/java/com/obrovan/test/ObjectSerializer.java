/*
 * Converts a value of type T into a Gson JsonElement tree.
 */
package com.obrovan.test;

import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public interface ObjectSerializer<T> {
	JsonElement serialize(T src, Type typeOfSrc, MarkerInterface markerInterface);
}
