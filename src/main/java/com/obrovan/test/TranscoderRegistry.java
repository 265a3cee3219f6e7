/*
 * Holds Glide ResourceTranscoders in registration order and picks one to convert a decoded class
 * into a wanted class. If the decoded class already is the wanted class or a subtype of it, the
 * unit transcoder is returned and no entry is consulted. Otherwise the first matching entry wins,
 * and no match throws. getTranscodedClasses answers the same question as a list. Every method
 * synchronizes on the registry.
 */
package com.obrovan.test;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class TranscoderRegistry {
  private final List<TranscoderEntry<?, ?>> entries = new ArrayList<>();

  @NonNull
  public synchronized <Z, R> ResourceTranscoder<Z, R> getTranscoder(
      @NonNull Class<Z> decodedClass, @NonNull Class<R> transcodedClass) {
    if (transcodedClass.isAssignableFrom(decodedClass)) {
      return (ResourceTranscoder<Z, R>) UnitTranscoder.get();
    }

    // The first match wins, so an earlier registration shadows later ones for overlapping types.
    for (TranscoderEntry<?, ?> entry : entries) {
      if (entry.matches(decodedClass, transcodedClass)) {
        return (ResourceTranscoder<Z, R>) entry.transcoder;
      }
    }

    // Having no transcoder is reported as an exception, never as a null return.
    throw new IllegalArgumentException(
        "No transcoder registered to transcode from " + decodedClass + " to " + transcodedClass);
  }

  @NonNull
  public synchronized <Z, R> List<Class<R>> getTranscodedClasses(
      @NonNull Class<Z> decodedClass, @NonNull Class<R> transcodedClass) {
    List<Class<R>> transcodeClasses = new ArrayList<>();
    if (transcodedClass.isAssignableFrom(decodedClass)) {
      transcodeClasses.add(transcodedClass);
      return transcodeClasses;
    }

    // One copy of transcodedClass is added for each matching entry, so two matches give two
    // identical elements and an empty list means none.
    for (TranscoderEntry<?, ?> entry : entries) {
      if (entry.matches(decodedClass, transcodedClass)) {
        transcodeClasses.add(transcodedClass);
      }
    }
    return transcodeClasses;
  }

  public synchronized <Z, R> void register(
      @NonNull Class<Z> decodedClass, @NonNull Class<R> transcodedClass,
      @NonNull ResourceTranscoder<Z, R> transcoder) {
    entries.add(new TranscoderEntry<>(decodedClass, transcodedClass, transcoder));
  }

  private static final class TranscoderEntry<Z, R> {
    private final Class<Z> dataClass;
    private final Class<R> transcodeClass;
    final ResourceTranscoder<Z, R> transcoder;

    TranscoderEntry(
        @NonNull Class<Z> dataClass, @NonNull Class<R> transcodeClass,
        @NonNull ResourceTranscoder<Z, R> transcoder) {
      this.dataClass = dataClass;
      this.transcodeClass = transcodeClass;
      this.transcoder = transcoder;
    }

    /**
     * Example: a Bitmap-to-BitmapDrawable entry matches a request for (Bitmap, Drawable), since
     * Drawable is assignable from BitmapDrawable.
     */
    public boolean matches(@NonNull Class<?> dataClass, @NonNull Class<?> transcodeClass) {
      return this.dataClass.isAssignableFrom(dataClass)
          && transcodeClass.isAssignableFrom(this.transcodeClass);
    }
  }
}
