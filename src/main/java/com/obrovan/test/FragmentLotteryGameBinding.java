/*
 * Binds the lottery game layout. inflate creates the layout, optionally adds it to a parent, and
 * passes the root to bind. bind requires a tab layout and a view pager, then returns a binding
 * that holds both views and the RelativeLayout root, or throws an error naming the first missing
 * id.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.alpha.tg050201.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentLotteryGameBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    private FragmentLotteryGameBinding(@NonNull RelativeLayout rootView, @NonNull TabLayout tabLayout,
                                       @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLotteryGameBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached keeps the returned view the layout root, so bind searches it; a true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_lottery_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLotteryGameBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A failed lookup breaks out with id naming that view; the tab layout is checked before
        // the pager, so it is the one reported when both are missing.
        missingId: {
            id = R.id.mTablayout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.mViewPager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            return new FragmentLotteryGameBinding((RelativeLayout) rootView, tabLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
