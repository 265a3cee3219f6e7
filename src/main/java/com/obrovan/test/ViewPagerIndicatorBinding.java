/*
 * Binds the views of fragment_viewpager_indicator: a RelativeLayout root holding a
 * CirclePageIndicator and a ViewPager. inflate creates the layout without attaching it, adds it to
 * the parent if asked, then calls bind. bind looks up the indicator and then the pager by ID. It
 * throws NullPointerException naming the first ID it cannot find.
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
import com.viewpagerindicator.CirclePageIndicator;

public final class ViewPagerIndicatorBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same view that was passed to bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Looked up in bind under R.id.mIndicator.
     */
    @NonNull
    public final CirclePageIndicator indicator;

    /**
     * Looked up in bind under R.id.mViewPager.
     */
    @NonNull
    public final ViewPager viewPager;

    private ViewPagerIndicatorBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout root, @NonNull CirclePageIndicator indicator,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPagerIndicatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the inflated view itself; passing
        // attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_viewpager_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPagerIndicatorBinding bind(@NonNull View rootView) {
        int id;
        // Any break leaves the block with id set to the failed lookup, and a full pass returns, so
        // the throw below runs only when a view is missing.
        missingId: {
            // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
            // ClassCastException even when both children exist.
            RelativeLayout root = (RelativeLayout) rootView;
            id = R.id.mIndicator;
            CirclePageIndicator indicator = rootView.findViewById(id);
            if (indicator == null) {
                break missingId;
            }
            id = R.id.mViewPager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            return new ViewPagerIndicatorBinding((RelativeLayout) rootView, root, indicator,
                    viewPager);
        }
        // getResourceName turns the numeric ID into a package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
