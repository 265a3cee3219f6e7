/*
 * Binds one row layout of three TextViews under a LinearLayout root, looked up in title, source,
 * date order. inflate inflates the row unattached, adds it to parent only when attachToParent is
 * true, and hands it to bind, which throws a NullPointerException naming the first id it cannot
 * find.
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

/** Binding for from_source_item: an article row with its title, source and date. */
public final class FromSourceItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView titleText;
    public final TextView fromText;
    public final TextView dateText;

    private FromSourceItemBinding(LinearLayout rootView, TextView titleText, TextView fromText, TextView dateText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.fromText = fromText;
        this.dateText = dateText;
    }

    @NonNull
    public static FromSourceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.from_source_item, parent, false);
        // With attachToParent true the parent must be non-null. The root is added before bind
        // runs, so the lookups see the same view either way.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FromSourceItemBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup, so breaking out of the block leaves that id for
        // getResourceName. With from_source_from absent, for example, the date is never looked up
        // and the error names from_source_from.
        missingId: {
            id = R.id.from_source_title;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) break missingId;
            id = R.id.from_source_from;
            TextView fromText = rootView.findViewById(id);
            if (fromText == null) break missingId;
            id = R.id.from_source_date;
            TextView dateText = rootView.findViewById(id);
            if (dateText == null) break missingId;
            // The cast requires the row layout's root to be a LinearLayout.
            return new FromSourceItemBinding((LinearLayout) rootView, titleText, fromText, dateText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
