/*
 * Binds activity_banker_zone, whose root is a ConstraintLayout holding a title bar, a title text,
 * a SwipeRefreshLayout and a RecyclerView. inflate builds the tree and hands it to bind, which
 * fetches the four views by id in that order and throws on the first one not found. getRoot
 * returns the ConstraintLayout, so callers get that type without casting.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.alpha.tg050201.R;

/** Binds R.layout.activity_banker_zone. */
public final class ActivityBankerZoneBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout titleBar;

    @NonNull
    public final TextView backTitle;

    /**
     * Bound from srl_banker_zone. Its field name differs from the id.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * All four views are passed in already resolved, so a constructed binding never holds null
     * fields.
     */
    private ActivityBankerZoneBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout titleBar, @NonNull TextView backTitle, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.backTitle = backTitle;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBankerZoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBankerZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent dereferences null at addView, so callers passing
        // true must supply a parent.
        View root = inflater.inflate(R.layout.activity_banker_zone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBankerZoneBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup, so the code after the block can report which view was
        // absent.
        missingId: {
            id = R.id.layout_banker_zone_title;
            LinearLayout titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }
            // The TextView stored as backTitle comes from text_banker_zone_title. The name used in
            // code and the id in the layout differ.
            id = R.id.text_banker_zone_title;
            TextView backTitle = rootView.findViewById(id);
            if (backTitle == null) {
                break missingId;
            }
            id = R.id.srl_banker_zone;
            SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.recycler_banker_zone;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }
            // Unlike the LinearLayout-rooted bindings, this one requires a ConstraintLayout root.
            // Any other root throws ClassCastException here.
            return new ActivityBankerZoneBinding((ConstraintLayout) rootView, titleBar, backTitle, refreshLayout, recyclerView);
        }
        // The resource name is the "package:type/entry" form of the failed id, for example ending
        // in "id/recycler_banker_zone".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
