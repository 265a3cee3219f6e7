/*
 * Makes Glide's request manager hand out GlideRequestBuilder instances and keep its default
 * options as GlideRequestOptions. Builders are created in as(); the asBitmap, asDrawable, asGif
 * and load overrides cast the parent's result, relying on the parent building its requests through
 * as(). setRequestOptions converts any plain options before storing them, so later option chains
 * stay in the subclass.
 */
package com.alpha.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * 自定义的 RequestManager，创建的请求均为 GlideRequestBuilder
 */
public class GlideRequestManager extends com.bumptech.glide.RequestManager {

    public GlideRequestManager(@NonNull com.bumptech.glide.Glide glide,
                               @NonNull Lifecycle lifecycle,
                               @NonNull RequestManagerTreeNode treeNode,
                               @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @CheckResult
    @Override
    @NonNull
    public <ResourceType> GlideRequestBuilder<ResourceType> as(
            @NonNull Class<ResourceType> resourceClass) {
        // Passes this manager with the inherited glide and context fields, so the builder's
        // requests follow this manager's lifecycle.
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<GifDrawable> asGif() {
        return (GlideRequestBuilder<GifDrawable>) super.asGif();
    }

    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> placeholder(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (GlideRequestBuilder<Drawable>) super.load(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> load(@Nullable String string) {
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }

    // 非 GlideRequestOptions 的配置先包装为 GlideRequestOptions
    @Override
    protected void setRequestOptions(@NonNull RequestOptions options) {
        // Options already of the subclass are stored as they are; others are copied into a fresh
        // GlideRequestOptions through apply, so a RequestOptions carrying override(100, 100)
        // becomes a GlideRequestOptions with the same 100 by 100 size.
        if (options instanceof GlideRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new GlideRequestOptions().apply(options));
        }
    }
}
