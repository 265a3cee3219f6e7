/*
 * Binds banker_zone_item's FrameLayout root, its image and its name text. inflate creates the
 * layout and passes its root to bind, which checks both ids and throws with the first missing
 * one's resource name.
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

/** Binds R.layout.banker_zone_item. */
public final class ZoneItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView name;

    private ZoneItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView image, @NonNull TextView name) {
        this.rootView = rootView;
        this.image = image;
        this.name = name;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZoneItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZoneItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so bind always gets the item's own root; the addView below
        // does the attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.banker_zone_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZoneItemBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id holding the lookup that failed: a missing image_banker_zone is the one
        // reported, even when the name text is missing too.
        missingId: {
            id = R.id.image_banker_zone;
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }
            id = R.id.text_banker_zone_name;
            TextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }
            // A root that is not a FrameLayout throws ClassCastException here instead of the
            // missing-view error.
            return new ZoneItemBinding((FrameLayout) rootView, image, name);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
