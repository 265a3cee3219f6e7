/*
 * Narrows the return type of Glide's RequestBuilder so that a chain of option calls keeps yielding
 * GlideRequestBuilder instead of the base type. Each override calls the parent method and casts
 * its result back. The parent does the real work and holds all request state. Instances are made
 * by GlideRequestManager.as, so builders from that manager are of this class. A caller chains
 * options such as override or placeholder, then supplies a model with load.
 */
package com.alpha.common;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;

/**
 * 自定义的 RequestBuilder，重写父类方法以返回本类型
 */
public class GlideRequestBuilder<TranscodeType>
        extends com.bumptech.glide.RequestBuilder<TranscodeType> implements Cloneable {

    // 重写父类方法并返回 GlideRequestBuilder 类型，使链式调用保持在本类中

    GlideRequestBuilder(@NonNull com.bumptech.glide.Glide glide,
                        @NonNull com.bumptech.glide.RequestManager requestManager,
                        @NonNull Class<TranscodeType> transcodeClass,
                        @NonNull Context context) {
        // Package-private, so only code in com.alpha.common, such as GlideRequestManager.as, can
        // create builders; the four arguments go unchanged to Glide's constructor.
        super(glide, requestManager, transcodeClass, context);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> addListener(
            @Nullable RequestListener<TranscodeType> requestListener) {
        // The parent's result is returned, so chaining continues on this builder or its clone.
        return (GlideRequestBuilder<TranscodeType>) super.addListener(requestListener);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> other) {
        // Merges the given options into this builder's own; where both set a value, the setting
        // from other wins.
        return (GlideRequestBuilder<TranscodeType>) super.apply(other);
    }

    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        // Object cloning keeps the runtime class, so the copy is still a GlideRequestBuilder and
        // the cast holds.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        // Sets the resource class Glide decodes into before transcoding, for example Bitmap.class.
        return (GlideRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        // Chooses what Glide writes to its disk cache for this request; DiskCacheStrategy.NONE
        // writes nothing.
        return (GlideRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> dontAnimate() {
        return (GlideRequestBuilder<TranscodeType>) super.dontAnimate();
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        // The strategy decides how a large source image is scaled down to fit the target size
        // while decoding.
        return (GlideRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> setDecodeFormat(@NonNull com.bumptech.glide.load.DecodeFormat format) {
        // Not an override: it exposes the parent's format() under a new name, so calling format()
        // directly still returns the base RequestBuilder type and leaves this class's chain.
        return (GlideRequestBuilder<TranscodeType>) super.format(format);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> listener(
            @Nullable RequestListener<TranscodeType> requestListener) {
        // Unlike addListener, which adds to the listeners, this replaces any listeners set earlier
        // with the given one.
        return (GlideRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable Bitmap model) {
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@DrawableRes @Nullable @RawRes Integer model) {
        // Takes a drawable or raw resource id, as the annotations on the parameter mark it.
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable Object model) {
        // The parent's result is returned, so the chain carries on with this builder or its clone.
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable String model) {
        // The parent's result is returned. A null string is allowed
        // by the annotation.
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> optionalCenterCrop() {
        // The optional variants apply the transformation only to resource types that have a
        // matching one and skip it for others instead of failing.
        return (GlideRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> optionalCenterInside() {
        // Same optional behaviour as optionalCenterCrop, scaling the image to fit inside the
        // target without cropping.
        return (GlideRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> optionalCircleCrop() {
        // Same optional behaviour, cropping the image to a circle.
        return (GlideRequestBuilder<TranscodeType>) super.optionalCircleCrop();
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> override(int width, int height) {
        // Fixes the target size in pixels, so override(200, 100) loads at 200 by 100 whatever size
        // the target view measures.
        return (GlideRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {
        // Resource shown in the target while the load is still running.
        return (GlideRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> priority(
            @NonNull com.bumptech.glide.Priority priority) {
        // Higher priority requests are started ahead of lower ones when several are queued.
        return (GlideRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @CheckResult
    @Override
    @NonNull
    public <Y> GlideRequestBuilder<TranscodeType> set(@NonNull com.bumptech.glide.load.Option<Y> option, @NonNull Y value) {
        // The option's type parameter ties the value to it, so an Option<Integer> takes only an
        // Integer.
        return (GlideRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> signature(@NonNull com.bumptech.glide.load.Key strategy) {
        // The key becomes part of the cache key, so giving a new signature makes earlier cached
        // results miss and the image reload.
        return (GlideRequestBuilder<TranscodeType>) super.signature(strategy);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> sizeMultiplier(@FloatRange(from = 0, to = 1) float value) {
        // Scales the target size; with 0.5 a 400 by 200 target is loaded at 200 by 100.
        return (GlideRequestBuilder<TranscodeType>) super.sizeMultiplier(value);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean isCacheable) {
        // Passing true makes Glide bypass the memory cache for this request.
        return (GlideRequestBuilder<TranscodeType>) super.skipMemoryCache(isCacheable);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> transform(
            @NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        // Applies the given Bitmap transformation to the decoded image before it is delivered.
        return (GlideRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> useAnimationPool(boolean sizeMultiplierSet) {
        return (GlideRequestBuilder<TranscodeType>) super.useAnimationPool(sizeMultiplierSet);
    }
}
