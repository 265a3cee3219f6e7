/*
 * Glide transcoder that turns a decoded Drawable into bytes. It hands a bitmap or a GIF to the
 * matching byte transcoder given at construction. Any other kind of drawable yields null.
 */
package com.obrovan.test;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;

public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {

    /**
     * Used only to wrap bitmaps as BitmapResource, so the bitmap transcoder gets a Resource bound
     * to this pool.
     */
    private final BitmapPool bitmapPool;

    private final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;

    private final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

    public DrawableBytesTranscoder(
            @NonNull BitmapPool bitmapPool,
            @NonNull ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder,
            @NonNull ResourceTranscoder<GifDrawable, byte[]> gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    @Nullable
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<Drawable> toConvert, @NonNull Options options) {
        Drawable drawable = toConvert.get();
        if (drawable instanceof BitmapDrawable) {
            // The bitmap is wrapped in a new BitmapResource tied to the pool, which is the
            // Resource type the bitmap transcoder accepts.
            return bitmapTranscoder.transcode(
                    BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool), options);
        } else if (drawable instanceof GifDrawable) {
            // Passes the same resource on under a different type, so the GIF transcoder works on
            // the original Drawable resource.
            return gifTranscoder.transcode(asGifResource(toConvert), options);
        } else {
            // Only BitmapDrawable and GifDrawable are supported.
            return null;
        }
    }

    @NonNull
    private static Resource<GifDrawable> asGifResource(@NonNull Resource<Drawable> resource) {
        // The unchecked double cast holds only because transcode has already checked that the
        // drawable is a GifDrawable.
        return (Resource<GifDrawable>) (Resource) resource;
    }

}
