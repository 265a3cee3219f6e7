/*
 * Inflates or wraps item_net_image and finds its icon and name views. If either view is absent, it
 * fails at once with that view's resource name. The root view also serves as the container field.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

/**
 * Binding for item_net_image: a tappable frame holding one picture and its name.
 */
public final class RoomItemBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout container;
    public final ImageView icon;
    public final TextView name;

    private RoomItemBinding(FrameLayout rootView, ImageView icon, TextView name) {
        this.rootView = rootView;
        // container is the root itself, not a child found by id, so both fields refer to one
        // FrameLayout.
        this.container = rootView;
        this.icon = icon;
        this.name = name;
    }

    @NonNull
    public static RoomItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only lends layout params here, and the view is added by hand below.
        // attachToParent true with a null parent throws on addView.
        View root = inflater.inflate(R.layout.item_net_image, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static RoomItemBinding bind(@NonNull View rootView) {
        ImageView icon = rootView.findViewById(R.id.net_image_icon);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.net_image_icon)));
        }
        TextView name = rootView.findViewById(R.id.net_image_name);
        if (name == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.net_image_name)));
        }
        // The cast throws ClassCastException unless the layout's root is a FrameLayout.
        return new RoomItemBinding((FrameLayout) rootView, icon, name);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
