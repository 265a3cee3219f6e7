/*
 * Inflates dialog_image_pop_up and keeps its root and its single image view, throwing a
 * NullPointerException with the readable resource name if that view is absent. Unlike the other
 * bindings here it has no separate bind step, so the lookup happens inside inflate.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

/**
 * Binding for dialog_image_pop_up: one picture.
 */
public final class ImagePopUpBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView imageView;

    private ImagePopUpBinding(FrameLayout rootView, ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @NonNull
    public static ImagePopUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the parent shape the root's layout params without
        // attaching it yet; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_image_pop_up, parent, false);
        if (attachToParent) parent.addView(root);
        ImageView imageView = root.findViewById(R.id.image_pop_up);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.image_pop_up)));
        }
        // The cast requires the layout's root to be a FrameLayout.
        return new ImagePopUpBinding((FrameLayout) root, imageView);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
