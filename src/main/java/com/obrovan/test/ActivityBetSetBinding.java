/*
 * Binds activity_bet_set to a back button, a SlidingTabLayout and a ViewPager. Here the lookups
 * happen in the private constructor through the generic find helper, and bind only casts the root
 * and calls that constructor. A missing view therefore throws from inside construction, and no
 * partial binding escapes.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.alpha.tg050201.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Binding for the activity_bet_set layout; its root view must be a LinearLayout.
 */
public final class ActivityBetSetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final SlidingTabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;

    private ActivityBetSetBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // Lookups run in field order (back_setting, tab_layout_bet_set, view_pager_bet_set), so
        // the first missing one is the one reported.
        backButton = find(rootView, R.id.back_setting);
        tabLayout = find(rootView, R.id.tab_layout_bet_set);
        viewPager = find(rootView, R.id.view_pager_bet_set);
    }

    /** Looks one view up; a missing one fails with its id name. */
    private static <T extends View> T find(View rootView, int id) {
        // T is inferred from the assigned field's type. A view that exists but has a different
        // type fails with ClassCastException at the assignment, not with the message below.
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }

    @NonNull
    public static ActivityBetSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent must be non-null when attachToParent is true, because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.activity_bet_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBetSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBetSetBinding bind(@NonNull View rootView) {
        // The cast happens before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException even if all three views are present.
        return new ActivityBetSetBinding((LinearLayout) rootView);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
