/*
 * View binding for one promotion type cell: inflate builds the layout and passes it to bind, whose
 * constructor finds the name view and throws if it is absent.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.alpha.tg050201.R;

/**
 * Binding for the item_promotion_type layout; its root view must be a LinearLayout.
 */
public final class PromotionTypeItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView name;

    private PromotionTypeItemBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // Looked up in the constructor, so name is never null once the binding exists.
        name = find(rootView, R.id.text_promotion_type);
    }

    /** Looks one view up; a missing one fails with its id name. */
    private static <T extends View> T find(View rootView, int id) {
        // The generic return lets the field take a TextView; a view of another type there fails as
        // ClassCastException on assignment.
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }

    @NonNull
    public static PromotionTypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The cell is inflated detached and then added by hand, so bind always receives the cell
        // root; parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_promotion_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PromotionTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PromotionTypeItemBinding bind(@NonNull View rootView) {
        return new PromotionTypeItemBinding((LinearLayout) rootView);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
