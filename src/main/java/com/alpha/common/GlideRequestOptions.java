/*
 * Narrows the return type of Glide's RequestOptions so that chained option calls keep yielding
 * GlideRequestOptions. Each override calls the parent and casts the result back, while the parent
 * holds every setting. GlideRequestManager.setRequestOptions copies any plain options into this
 * class, so the defaults it stores are of this type. Unlike GlideRequestBuilder, the class is
 * final and is built with no arguments.
 */
package com.alpha.common;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * 自定义的 RequestOptions，重写父类方法以返回本类型
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    // 重写父类方法并返回 GlideRequestOptions 类型，使链式调用保持在本类中

    @CheckResult
    @Override
    @NonNull
    public <Y> GlideRequestOptions set(@NonNull com.bumptech.glide.load.Option<Y> option,
                                       @NonNull Y value) {
        // The option's type parameter ties the value to it, so an Option<Integer> takes only an
        // Integer.
        return (GlideRequestOptions) super.set(option, value);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestOptions signature(@NonNull com.bumptech.glide.load.Key strategy) {
        return (GlideRequestOptions) super.signature(strategy);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestOptions sizeMultiplier(@FloatRange(from = 0, to = 1) float value) {
        // The annotation limits the value to 0 through 1; 0.25 loads a 400 by 400 target at 100 by
        // 100.
        return (GlideRequestOptions) super.sizeMultiplier(value);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestOptions skipMemoryCache(boolean isCacheable) {
        // Passing true makes Glide bypass the memory cache for loads using these options.
        return (GlideRequestOptions) super.skipMemoryCache(isCacheable);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestOptions transform(@NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestOptions useAnimationPool(boolean sizeMultiplierSet) {
        return (GlideRequestOptions) super.useAnimationPool(sizeMultiplierSet);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestOptions apply(@NonNull BaseRequestOptions<?> other) {
        // Copies the settings present in other over this object's and leaves the rest;
        // GlideRequestManager calls it on a fresh instance to convert plain options.
        return (GlideRequestOptions) super.apply(other);
    }

    @Override
    @NonNull
    public GlideRequestOptions autoClone() {
        // Marks the options so that a change after locking works on a copy instead of failing; the
        // cast holds because the copy keeps the runtime class.
        return (GlideRequestOptions) super.autoClone();
    }

    @CheckResult
    @Override
    public GlideRequestOptions clone() {
        // Object cloning keeps the runtime class, so the copy is still a GlideRequestOptions and
        // the cast holds.
        return (GlideRequestOptions) super.clone();
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestOptions decode(@NonNull Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestOptions dontAnimate() {
        return (GlideRequestOptions) super.dontAnimate();
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @Override
    @NonNull
    public GlideRequestOptions lock() {
        super.lock();
        // Returns this object itself rather than casting the parent's result. Locked options
        // refuse further changes unless autoClone was set.
        return this;
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestOptions optionalCenterCrop() {
        // The optional variants apply the transformation only to resource types that have a
        // matching one and skip it for others instead of failing.
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestOptions optionalCircleCrop() {
        return (GlideRequestOptions) super.optionalCircleCrop();
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestOptions override(int width, int height) {
        // Fixes the load size in pixels, so override(300, 150) decodes at 300 by 150 whatever the
        // target measures.
        return (GlideRequestOptions) super.override(width, height);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestOptions placeholder(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.placeholder(resourceId);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestOptions priority(@NonNull com.bumptech.glide.Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }
}
