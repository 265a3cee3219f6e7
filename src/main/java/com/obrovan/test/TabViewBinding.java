/*
 * View binding for the tab_view_red layout. inflate builds the view without attaching it, adds it
 * to parent only when asked, then calls bind. bind requires the root to be a LinearLayout that
 * contains the mTextView TextView. Fields are set once in the private constructor.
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

public final class TabViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final TextView textView;

    private TabViewBinding(@NonNull LinearLayout root, @NonNull LinearLayout rootLayout, @NonNull TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @NonNull
    public static TabViewBinding bind(@NonNull View view) {
        // The cast throws ClassCastException if the root is not a LinearLayout.
        LinearLayout rootLayout = (LinearLayout) view;
        TextView textView = (TextView) view.findViewById(R.id.mTextView);
        if (textView != null) {
            return new TabViewBinding(rootLayout, rootLayout, textView);
        }
        // A missing child view fails straight away with a NullPointerException naming the
        // resource, rather than leaving a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.mTextView)));
    }

    @NonNull
    public static TabViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the parent supplies layout params while attachToParent
        // decides whether to add it; parent must be non-null when attachToParent is true.
        View view = layoutInflater.inflate(R.layout.tab_view_red, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }
}
