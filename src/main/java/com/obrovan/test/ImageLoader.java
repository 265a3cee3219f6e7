/*
 * Builds Glide requests through GlideHelper for a few fixed loading styles: circular bitmaps,
 * animated GIFs, and center-cropped images with or without a placeholder or a forced size. It also
 * offers a grayscale filter set directly on an ImageView. loadImage sends URLs ending in ".gif" to
 * loadGifImage and everything else to a center-crop request.
 */
package com.obrovan.test;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alpha.common.GlideHelper;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * 加载图片
 */
public class ImageLoader {

    /**
     * 加载圆形图片
     */
    public static void loadCircleImage(ImageView imageView, String url, int defaultImage, Context context) {
        // asBitmap decodes even an animated source as a single still bitmap. PREFER_RGB_565 asks
        // for two bytes per pixel instead of four where the image allows it.
        RequestBuilder requestBuilder = GlideHelper
                .getRequestManager(context)
                .asBitmap()
                .load(url)
                .format(DecodeFormat.PREFER_RGB_565)
                .placeholder(defaultImage);
        BaseRequestOptions<RequestOptions> requestOptions = new RequestOptions();
        // The circle crop sits in a separate options object and is merged into the builder by
        // apply just before loading.
        requestOptions.transform(new CircleCrop());
        requestBuilder.apply(requestOptions).into(imageView);
    }

    /**
     * 加载gif动图
     */
    public static void loadGifImage(ImageView imageView, String url, int defaultImage, Context context) {
        // No placeholder or decode format is set on this path, unlike the other loaders.
        GlideHelper
                .getRequestManager(context)
                .asGif()
                .load(url)
                .into(imageView);
    }

    /**
     * 加载普通的图片
     */
    public static void loadImage(ImageView imageView, String url, int defaultImage, Context context) {
        // The suffix test is case-sensitive and includes any query string, so "a.GIF" or
        // "a.gif?x=1" take the static path; an empty or null url takes it too.
        if (!TextUtils.isEmpty(url) && url.endsWith(".gif")) {
            loadGifImage(imageView, url, defaultImage, context);
        } else {
            GlideHelper
                    .getRequestManager(context)
                    .load(url)
                    .centerCrop()
                    .placeholder(defaultImage)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .into(imageView);
        }
    }

    /**
     * 加载普通的图片
     */
    public static void loadImageResized(ImageView imageView, String url, int defaultImage, Context context, int supposedPixelWidth, int supposedPixelHeight) {
        // Same as loadImage's static path, but it decodes at the given pixel size instead of the
        // ImageView's measured size and never switches to GIF loading.
        GlideHelper
                .getRequestManager(context)
                .load(url)
                .centerCrop()
                .placeholder(defaultImage)
                .format(DecodeFormat.PREFER_RGB_565)
                .override(supposedPixelWidth, supposedPixelHeight)
                .into(imageView);
    }

    /**
     * 加载普通的图片，不设置加载中的图片
     */
    public static void loadImageWithoutPlaceholder(ImageView imageView, String url, Context context) {
        // Same as loadImage's static path but without the placeholder, and without the GIF check.
        GlideHelper
                .getRequestManager(context)
                .load(url)
                .centerCrop()
                .format(DecodeFormat.PREFER_RGB_565)
                .into(imageView);
    }

    /**
     * 设置图片变灰色
     */
    public static void setGrayscale(ImageView imageView) {
        ColorMatrix some = new ColorMatrix();
        // Saturation 0 removes all color and keeps only brightness. The filter stays on the view,
        // so images loaded into it later also show gray until the filter is cleared.
        some.setSaturation(0);
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(some);
        imageView.setColorFilter(colorFilter);
    }
}
