/*
 * Binds activity_login_log, a back view and a RecyclerView under a LinearLayout root. inflate
 * hands the tree to bind, which needs both views and throws naming the first missing id.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

/**
 * Binding for activity_login_log: a back button over the list of login records.
 */
public final class ActivityLoginLogBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final View backButton;
    public final RecyclerView recyclerView;

    private ActivityLoginLogBinding(LinearLayout rootView, View backButton, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityLoginLogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_login_log, parent, false);
        // A true flag needs a non-null parent, or addView throws.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityLoginLogBinding bind(@NonNull View rootView) {
        // Nested checks replace a labelled block: id moves to the list's id only after the back
        // view is found, so the message names whichever lookup failed first.
        int id = R.id.login_log_back;
        View backButton = rootView.findViewById(id);
        if (backButton != null) {
            id = R.id.login_log_list;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView != null) {
                return new ActivityLoginLogBinding((LinearLayout) rootView, backButton, recyclerView);
            }
        }
        // The root cast is reached only on success; this line runs whenever either view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
