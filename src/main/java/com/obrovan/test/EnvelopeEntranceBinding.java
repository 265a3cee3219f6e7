/*
 * Gives the envelope entrance screen typed access to its status-bar spacer, back button, tab list,
 * waiting layout and page pager. inflate creates the view tree and bind resolves these five
 * children by id. bind fails with a NullPointerException that names the first absent child.
 * getRoot returns the root LinearLayout.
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
import androidx.viewpager.widget.ViewPager;
import com.alpha.tg050201.R;

/** Binds R.layout.activity_envelope_entrance. */
public final class EnvelopeEntranceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View statusBarSpace;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final RecyclerView tabList;

    @NonNull
    public final LinearLayout waitLayout;

    @NonNull
    public final ViewPager viewPager;

    private EnvelopeEntranceBinding(@NonNull LinearLayout rootView, @NonNull View statusBarSpace, @NonNull ImageView backButton, @NonNull RecyclerView tabList, @NonNull LinearLayout waitLayout, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.statusBarSpace = statusBarSpace;
        this.backButton = backButton;
        this.tabList = tabList;
        this.waitLayout = waitLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EnvelopeEntranceBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload is for screens with no container: with no parent, nothing is attached and
        // the root keeps only its own layout attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EnvelopeEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, because addView is called on it after
        // inflation.
        View root = inflater.inflate(R.layout.activity_envelope_entrance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EnvelopeEntranceBinding bind(@NonNull View rootView) {
        int id;
        // The five lookups run top to bottom, and the first null leaves the block with id set to
        // that view. With no back button, for example, the tab list, wait layout and pager are
        // never looked up.
        missingId: {
            id = R.id.view_envelope_entrance_status_bar;
            View statusBarSpace = rootView.findViewById(id);
            if (statusBarSpace == null) {
                break missingId;
            }
            id = R.id.back_envelope_entrance;
            ImageView backButton = rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.recycler_envelope_entrance_tabs;
            // Typed locals add casts, so a view of another class under one of these ids throws
            // ClassCastException, not the missing-view error.
            RecyclerView tabList = rootView.findViewById(id);
            if (tabList == null) {
                break missingId;
            }
            id = R.id.layout_envelope_entrance_wait;
            LinearLayout waitLayout = rootView.findViewById(id);
            if (waitLayout == null) {
                break missingId;
            }
            id = R.id.pager_envelope_entrance;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }
            // This line runs only when all five views exist, and the root must be a LinearLayout.
            return new EnvelopeEntranceBinding((LinearLayout) rootView, statusBarSpace, backButton, tabList, waitLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
