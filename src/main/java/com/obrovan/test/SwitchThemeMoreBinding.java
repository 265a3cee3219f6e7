/*
 * Ties the activity_switch_theme_more layout to a typed object holding its status bar view, back
 * button, preview view and theme list. bind hands the root to the constructor, which finds each
 * child through find; the first missing one throws, so a binding that exists always has all four
 * views.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.alpha.tg050201.R;

/**
 * Binding for the activity_switch_theme_more layout; its root view must be a LinearLayout.
 */
public final class SwitchThemeMoreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final View headerView;
    @NonNull
    public final ImageView backView;
    @NonNull
    public final View previewView;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Lookups run in field order, and the first missing view throws from inside the constructor,
     * so no partly filled binding escapes.
     */
    private SwitchThemeMoreBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        headerView = find(rootView, R.id.view_switch_theme_more_status_bar);
        backView = find(rootView, R.id.iv_back);
        previewView = find(rootView, R.id.view_switch_theme_more_preview);
        recyclerView = find(rootView, R.id.recycler_switch_theme_more);
    }

    /** Looks one view up; a missing one fails with its id name. */
    private static <T extends View> T find(View rootView, int id) {
        // The generic return type lets each field take its own view type without a cast at the
        // call site; a view of the wrong type fails with ClassCastException at the assignment.
        T view = rootView.findViewById(id);
        if (view == null) {
            // Reports the resource name rather than the number, so the message says which view the
            // layout lacks.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }

    @NonNull
    public static SwitchThemeMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the view only on request, so the parent only lends layout
        // params; attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_switch_theme_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SwitchThemeMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SwitchThemeMoreBinding bind(@NonNull View rootView) {
        // The cast requires the layout's root to be a LinearLayout; any other root throws
        // ClassCastException before any lookup.
        return new SwitchThemeMoreBinding((LinearLayout) rootView);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
