/*
 * Glide decoder for a source that is already a Bitmap. It accepts every input and returns that
 * same bitmap in a minimal Resource, ignoring the requested width, height and options.
 */
package com.obrovan.test;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Util;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public final class BitmapPassthroughDecoder implements com.bumptech.glide.load.ResourceDecoder<Bitmap, Bitmap> {
  @Override
  public Resource<Bitmap> decode(@NonNull Bitmap bitmap, int width, int height, @NonNull
      com.bumptech.glide.load.Options options) {
    return new BitmapResource(bitmap);
  }

  @Override
  public boolean handles(@NonNull Bitmap source, @NonNull com.bumptech.glide.load.Options options) {
    // Always true, so this decoder claims every Bitmap source offered to it.
    return true;
  }

  /**
   * Its size is the bitmap's byte count, and recycle does nothing, so the bitmap is left to
   * whoever supplied it.
   */
  private static final class BitmapResource implements Resource<Bitmap> {
    private final Bitmap bitmap;

    BitmapResource(@NonNull Bitmap bitmap) {
      this.bitmap = bitmap;
    }

    @NonNull
    @Override
    public Bitmap get() {
      return bitmap;
    }

    @NonNull
    @Override
    public Class<Bitmap> getResourceClass() {
      return Bitmap.class;
    }

    @Override
    public int getSize() {
      return Util.getBitmapByteSize(bitmap);
    }

    @Override
    public void recycle() {
      // Do nothing.
    }
  }
}
