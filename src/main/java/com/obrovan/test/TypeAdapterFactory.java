package com.obrovan.test;

/**
 * Implementations return null for types they do not handle, as ObjectTypeAdapter.FACTORY does.
 */
public interface TypeAdapterFactory {
    <T> TypeAdapter<T> create(JsonParser gson, TypeToken<T> type);
}
