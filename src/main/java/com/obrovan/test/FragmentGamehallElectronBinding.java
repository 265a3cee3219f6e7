/*
 * Binds the game hall layout: a LinearLayout root holding the sliding tab strip, a
 * FriendlySwipeRefreshLayout and the ViewPager. inflate inflates without attaching, adds the root
 * to parent only when attachToParent is true (a non-null parent is then required), and passes it
 * to bind. bind collects the three children by id in tab, refresh, pager order and throws a
 * NullPointerException naming the first one absent.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.alpha.common.widget.FriendlySwipeRefreshLayout;
import com.alpha.tg050201.R;
import com.flyco.tablayout.SlidingTabLayout;

/** View binding for R.layout.fragment_gamehall_electron: the game hall's type tabs over their pages. */
public final class FragmentGamehallElectronBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final SlidingTabLayout tabs;
    /**
     * Found under the id refresh_game_hall; the field name does not follow that id.
     */
    @NonNull
    public final FriendlySwipeRefreshLayout mFriendlySwipeRefreshLayout;
    @NonNull
    public final ViewPager viewpager;

    private FragmentGamehallElectronBinding(@NonNull LinearLayout root, @NonNull SlidingTabLayout tabs,
            @NonNull FriendlySwipeRefreshLayout mFriendlySwipeRefreshLayout, @NonNull ViewPager viewpager) {
        this.root = root;
        this.tabs = tabs;
        this.mFriendlySwipeRefreshLayout = mFriendlySwipeRefreshLayout;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentGamehallElectronBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_gamehall_electron, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGamehallElectronBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so breaking out leaves id at the view that was not
        // found. getResourceName then turns that number into the full resource name for the
        // message; a layout without the pager, for example, reports viewpager_game_hall.
        missingId: {
            id = R.id.tabs_game_hall;
            SlidingTabLayout tabs = rootView.findViewById(id);
            if (tabs == null) {
                break missingId;
            }
            id = R.id.refresh_game_hall;
            FriendlySwipeRefreshLayout refresh = rootView.findViewById(id);
            if (refresh == null) {
                break missingId;
            }
            id = R.id.viewpager_game_hall;
            ViewPager viewpager = rootView.findViewById(id);
            if (viewpager == null) {
                break missingId;
            }
            // The root is cast to LinearLayout; another root type throws a ClassCastException here
            // instead.
            return new FragmentGamehallElectronBinding((LinearLayout) rootView, tabs, refresh, viewpager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
