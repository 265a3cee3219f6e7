package com.obrovan.test;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * Turns a Bitmap decoder into a BitmapDrawable decoder by wrapping each decoded bitmap with the
 * given Resources.
 */
public class BitmapDrawableDecoder<DataType> implements com.bumptech.glide.load.ResourceDecoder<DataType, BitmapDrawable> {
  private final Resources resources;
  private final com.bumptech.glide.load.ResourceDecoder<DataType, Bitmap> decoder;

  public BitmapDrawableDecoder(@NonNull Resources resources, @NonNull com.bumptech.glide.load.ResourceDecoder<DataType, Bitmap> decoder) {
    ArgumentChecks.checkNotNull(resources);
    this.resources = resources;
    ArgumentChecks.checkNotNull(decoder);
    this.decoder = decoder;
  }

  @Override
  public boolean handles(@NonNull DataType source, @NonNull com.bumptech.glide.load.Options options) throws IOException {
    // Accepts exactly the sources the wrapped decoder accepts.
    return decoder.handles(source, options);
  }

  @Override
  public LoadedResource<BitmapDrawable> decode(@NonNull DataType source, int width, int height, @NonNull com.bumptech.glide.load.Options options)
      throws IOException {
    LoadedResource<Bitmap> bitmapResource = decoder.decode(source, width, height, options);
    // The drawable is built against the resources passed in.
    return DrawableResourceWrapper.wrap(resources, bitmapResource);
  }
}
