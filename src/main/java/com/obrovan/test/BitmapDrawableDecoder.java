/*
 * Glide decoder that wraps another Bitmap decoder and turns its output into a BitmapDrawable
 * resource. handles defers entirely to the wrapped decoder. decode runs the wrapped decoder, then
 * wraps its Bitmap resource with the given Resources through LazyBitmapDrawableResource, which
 * builds the drawable only when it is requested.
 */
package com.obrovan.test;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.util.Preconditions;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

import java.io.IOException;

public class BitmapDrawableDecoder<DataType> implements com.bumptech.glide.load.ResourceDecoder<DataType, BitmapDrawable> {
  private final Resources resources;
  private final com.bumptech.glide.load.ResourceDecoder<DataType, Bitmap> decoder;

  public BitmapDrawableDecoder(@NonNull Resources resources, @NonNull com.bumptech.glide.load.ResourceDecoder<DataType, Bitmap> decoder) {
    // Both arguments are null-checked here, so a bad setup fails at construction rather than
    // during a decode.
    Preconditions.checkNotNull(resources);
    this.resources = resources;
    Preconditions.checkNotNull(decoder);
    this.decoder = decoder;
  }

  @Override
  public boolean handles(@NonNull DataType source, @NonNull com.bumptech.glide.load.Options options) throws IOException {
    return decoder.handles(source, options);
  }

  @Override
  public Resource<BitmapDrawable> decode(@NonNull DataType source, int width, int height, @NonNull com.bumptech.glide.load.Options options)
      throws IOException {
    Resource<Bitmap> bitmapResource = decoder.decode(source, width, height, options);
    return LazyBitmapDrawableResource.obtain(resources, bitmapResource);
  }
}
