/*
 * Binds help_list, whose root is itself the SwipeRefreshLayout. Only the inner RecyclerView is
 * looked up, and if it is absent, bind throws with its resource name.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

/** Binding for help_list: a pull-to-refresh layout around the article list. */
public final class HelpListBinding implements ViewBinding {
    private final SwipeRefreshLayout rootView;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    private HelpListBinding(SwipeRefreshLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        // rootView and refreshLayout are the same object, so either field reaches the refresh
        // layout.
        this.refreshLayout = rootView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static HelpListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens below, and only when
        // asked.
        View root = inflater.inflate(R.layout.help_list, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static HelpListBinding bind(@NonNull View rootView) {
        // There is only one required child, so a single check replaces the labeled block the other
        // bindings use.
        int id = R.id.help_list_recycler;
        RecyclerView recyclerView = rootView.findViewById(id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Any root type other than SwipeRefreshLayout makes this cast throw ClassCastException.
        return new HelpListBinding((SwipeRefreshLayout) rootView, recyclerView);
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }
}
