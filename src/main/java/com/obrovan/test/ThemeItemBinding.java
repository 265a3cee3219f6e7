/*
 * Ties the item_theme row layout to a typed object holding its colour swatch, name text and check
 * mark. bind hands the root to the constructor, which finds each child through find; the first
 * missing view throws, so a binding that exists always has all three views.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.alpha.tg050201.R;

/**
 * Binding for the item_theme layout; its root view must be a LinearLayout.
 */
public final class ThemeItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final View colorView;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ImageView checkImage;

    /**
     * Lookups run in field order, and a missing view throws from the constructor, so no partly
     * filled binding escapes.
     */
    private ThemeItemBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        colorView = find(rootView, R.id.view_theme_color);
        nameText = find(rootView, R.id.text_theme_name);
        checkImage = find(rootView, R.id.image_theme_check);
    }

    /** Looks one view up; a missing one fails with its id name. */
    private static <T extends View> T find(View rootView, int id) {
        // The generic type lets each field take its own view type without a cast; a wrong view
        // type fails with ClassCastException at the assignment.
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }

    @NonNull
    public static ThemeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the view only on request, so a RecyclerView parent supplies
        // layout params without the row being attached twice.
        View root = inflater.inflate(R.layout.item_theme, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThemeItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the row gets no layout params; ThemeAdapter uses the three-argument form
        // with its RecyclerView instead.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThemeItemBinding bind(@NonNull View rootView) {
        // The cast requires the row's root to be a LinearLayout; any other root throws
        // ClassCastException before any lookup.
        return new ThemeItemBinding((LinearLayout) rootView);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
