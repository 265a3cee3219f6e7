/*
 * Glide view target that shows loaded resources in an ImageView. When a resource is Animatable, it
 * starts, stops or forgets that animation along with the load callbacks and onStart/onStop.
 * Subclasses decide only how a resource is put into the view, through setResource. The
 * placeholder, error and cleared states first pass null to setResource and then set the given
 * drawable directly. The animatable field is the only shared state: it is refreshed each time a
 * resource is applied and dropped when null is applied.
 */
package com.obrovan.test;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseImageTarget<Z> extends ViewTarget<ImageView, Z> implements Transition.ViewAdapter {

    /**
     * Non-null only while the current resource is Animatable, so onStart and onStop can resume or
     * pause it.
     */
    @Nullable
    private Animatable animatable;

    public BaseImageTarget(ImageView view) {
        super(view);
    }

    protected abstract void setResource(@Nullable Z resource);

    private void updateAnimation(@Nullable Z current) {
        if (current instanceof Animatable) {
            this.animatable = (Animatable) current;
            this.animatable.start();
        } else {
            this.animatable = null;
        }
    }

    private void setResourceAndUpdate(@Nullable Z current) {
        setResource(current);
        updateAnimation(current);
    }

    @Override
    public void onResourceReady(@NonNull Z resource, @Nullable Transition<? super Z> transition) {
        // When a transition reports that it updated the view, setResource is skipped, but the
        // resource's animation is still tracked and started.
        if (transition == null || !transition.transition(resource, this)) {
            setResourceAndUpdate(resource);
        } else {
            updateAnimation(resource);
        }
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        // null goes to setResource first and the error drawable is set afterwards, so the error
        // drawable is what stays visible.
        setResourceAndUpdate(null);
        setDrawable(errorDrawable);
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholderDrawable) {
        super.onLoadStarted(placeholderDrawable);
        setResourceAndUpdate(null);
        setDrawable(placeholderDrawable);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholderDrawable) {
        super.onLoadCleared(placeholderDrawable);
        // The animation is stopped before setResourceAndUpdate(null) drops the reference; after
        // that it could no longer be reached to stop it.
        if (this.animatable != null) {
            this.animatable.stop();
        }
        setResourceAndUpdate(null);
        setDrawable(placeholderDrawable);
    }

    @Nullable
    @Override
    public Drawable getCurrentDrawable() {
        return view.getDrawable();
    }

    @Override
    public void setDrawable(Drawable drawable) {
        ((ImageView) this.view).setImageDrawable(drawable);
    }

    @Override
    public void onStart() {
        if (this.animatable != null) {
            this.animatable.start();
        }
    }

    @Override
    public void onStop() {
        if (this.animatable != null) {
            this.animatable.stop();
        }
    }

}
