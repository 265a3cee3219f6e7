/*
 * Image load target that puts a loaded drawable onto the wrapped ImageView; a null resource clears
 * the image.
 */
package com.obrovan.test;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public class ImageViewTarget extends BaseImageTarget<Drawable> {
    public ImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    protected void setResource(@Nullable Drawable resource) {
        view.setImageDrawable(resource);
    }
}
