/*
 * Caches class lists keyed by three classes for concurrent lookups, and reuses one spare key
 * object between lookups instead of allocating a key per call.
 */
package com.obrovan.test;

import com.bumptech.glide.util.MultiClassKey;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class MultiClassCache {
    private final AtomicReference<MultiClassKey> pendingKey = new AtomicReference<>();

    private final ArrayMap<MultiClassKey, List<Class<?>>> classCache = new ArrayMap<>();

    @Nullable
    public List<Class<?>> lookup(
            @NonNull Class<?> firstClass, @NonNull Class<?> resourceClass, @NonNull Class<?> transcodeClass) {
        List<Class<?>> result;
        // getAndSet(null) hands the spare key to only one thread, so concurrent lookups never
        // mutate the same key. Other threads allocate their own.
        MultiClassKey key = pendingKey.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey(firstClass, resourceClass, transcodeClass);
        } else {
            key.set(firstClass, resourceClass, transcodeClass);
        }
        synchronized (classCache) {
            result = classCache.get(key);
        }
        pendingKey.set(key);
        return result;
    }

    public void store(
            @NonNull Class<?> firstClass,
            @NonNull Class<?> resourceClass,
            @NonNull Class<?> transcodeClass,
            @NonNull List<Class<?>> classes) {
        synchronized (classCache) {
            // A fresh key is stored because later lookups mutate the spare key, which would alter
            // an entry already in the map.
            classCache.put(new MultiClassKey(firstClass, resourceClass, transcodeClass), classes);
        }
    }
}
