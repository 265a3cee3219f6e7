/*
 * Keeps Glide ResourceDecoders grouped under string keys and returns the ones that fit a requested
 * data and resource class. keys holds the lookup order, and loaders maps each key to its entries
 * in registration order; getOrCreateEntries keeps the two in step. setKeyOrder reorders keys
 * without dropping any, and both queries walk keys in that order, so decoders under earlier keys
 * come first. All public methods synchronize on the registry.
 */
package com.obrovan.test;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DecoderRegistry {
  private final List<String> keys;
  private final Map<String, List<LoaderEntry<?, ?>>> loaders;

  public DecoderRegistry() {
    keys = new ArrayList<>();
    loaders = new HashMap<>();
  }

  @NonNull
  private synchronized List<LoaderEntry<?, ?>> getOrCreateEntries(@NonNull String key) {
    // A key joins the order list only on first use, so a new key goes to the end.
    if (!keys.contains(key)) {
      keys.add(key);
    }
    List<LoaderEntry<?, ?>> entries = loaders.get(key);
    if (entries == null) {
      entries = new ArrayList<>();
      loaders.put(key, entries);
    }
    return entries;
  }

  public synchronized <T, R> void register(
      @NonNull String key, @NonNull com.bumptech.glide.load.ResourceDecoder<T, R> factory, @NonNull Class<T> dataClass,
      @NonNull Class<R> resourceClass) {
    List<LoaderEntry<?, ?>> entries = getOrCreateEntries(key);
    entries.add(new LoaderEntry<>(dataClass, resourceClass, factory));
  }

  @NonNull
  public synchronized <T, R> List<com.bumptech.glide.load.ResourceDecoder<T, R>> getLoaders(
      @NonNull Class<T> dataClass, @NonNull Class<R> resourceClass) {
    List<com.bumptech.glide.load.ResourceDecoder<T, R>> result = new ArrayList<>();
    // A key named in setKeyOrder that has no registered decoders has no map entry and is skipped.
    for (String key : keys) {
      List<LoaderEntry<?, ?>> entries = loaders.get(key);
      if (entries == null) {
        continue;
      }
      for (LoaderEntry<?, ?> entry : entries) {
        // Example: an InputStream-to-Bitmap entry matches a request for (InputStream, Object),
        // since Bitmap is assignable to Object, but not (Object, Bitmap), since InputStream is not
        // assignable from Object.
        if (entry.matches(dataClass, resourceClass)) {
          result.add((com.bumptech.glide.load.ResourceDecoder<T, R>) entry.loader);
        }
      }
    }
    return result;
  }

  @NonNull
  public synchronized <T, R> List<Class<R>> getDataClasses(
      @NonNull Class<T> modelClass, @NonNull Class<R> resourceClass) {
    List<Class<R>> result = new ArrayList<>();
    for (String key : keys) {
      List<LoaderEntry<?, ?>> entries = loaders.get(key);
      if (entries == null) {
        continue;
      }
      for (LoaderEntry<?, ?> entry : entries) {
        // The first argument is matched against each entry's data class, and each matching
        // resource class is added once.
        if (entry.matches(modelClass, resourceClass) && !result.contains(entry.resourceClass)) {
          result.add((Class<R>) entry.resourceClass);
        }
      }
    }
    return result;
  }

  public synchronized void setKeyOrder(@NonNull List<String> keyOrder) {
    // The copy is taken before clearing, so keys missing from keyOrder are appended after it in
    // their old relative order; keys [a,b,c] with keyOrder [c,x] become [c,x,a,b].
    List<String> previousKeyOrder = new ArrayList<>(keys);
    keys.clear();
    for (String key : keyOrder) {
      keys.add(key);
    }
    for (String currentKey : previousKeyOrder) {
      if (!keyOrder.contains(currentKey)) {
        keys.add(currentKey);
      }
    }
  }

  private static class LoaderEntry<T, R> {
    private final Class<T> dataClass;
    final Class<R> resourceClass;
    final com.bumptech.glide.load.ResourceDecoder<T, R> loader;

    public LoaderEntry(@NonNull Class<T> dataClass, @NonNull Class<R> resourceClass,
        com.bumptech.glide.load.ResourceDecoder<T, R> loader) {
      this.dataClass = dataClass;
      this.resourceClass = resourceClass;
      this.loader = loader;
    }

    public boolean matches(@NonNull Class<?> dataClass, @NonNull Class<?> resourceClass) {
      return this.dataClass.isAssignableFrom(dataClass)
          && resourceClass.isAssignableFrom(this.resourceClass);
    }
  }
}
