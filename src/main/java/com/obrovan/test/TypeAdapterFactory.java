/*
 * Mirrors the signature of Gson's factory: given a Gson and a type token, it produces an adapter
 * for that type.
 */
package com.obrovan.test;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

public interface TypeAdapterFactory {
    <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type);
}
