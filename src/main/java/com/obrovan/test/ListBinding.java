/*
 * View binding for a screen with a back button, a tab strip, a title and a view pager. inflate
 * always inflates the layout unattached and then binds it. bind looks up each required child by id
 * in a fixed order and throws a NullPointerException naming the first id it cannot find. Only the
 * root, back button, tab layout and pager are kept as fields; the title text and the three plain
 * views are checked for presence and then dropped by the constructor.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.alpha.common.widget.BackButton;
import com.alpha.tg050201.R;
import com.flyco.tablayout.CommonTabLayout;

public final class ListBinding implements ViewBinding {


    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final BackButton backButton;

    @NonNull
    public final CommonTabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Receives every view that bind found, but stores only four of them.
     */
    private ListBinding(@NonNull ConstraintLayout constraintLayout, @NonNull BackButton backButton,
            @NonNull CommonTabLayout commonTabLayout, @NonNull TextView textView,
            @NonNull View view, @NonNull View view2, @NonNull View view3, @NonNull ViewPager viewPager) {
        this.root = constraintLayout;
        this.backButton = backButton;
        this.tabLayout = commonTabLayout;

        this.viewPager = viewPager;
    }

    @NonNull
    public static ListBinding bind(@NonNull View view) {
        // i always holds the id currently being looked up. When any lookup returns null, the
        // nested ifs fall through to the throw at the end, which can then name exactly that id.
        int i = R.id.back_borrow_record;
        BackButton backButton = (BackButton) view.findViewById(R.id.back_borrow_record);
        if (backButton != null) {
            i = R.id.tl_borrow_record;
            CommonTabLayout commonTabLayout = (CommonTabLayout) view.findViewById(R.id.tl_borrow_record);
            if (commonTabLayout != null) {
                i = io.rong.imkit.R.id.tv_title;
                TextView textView = (TextView) view.findViewById(io.rong.imkit.R.id.tv_title);
                if (textView != null) {
                    i = R.id.view_line1;
                    View findViewById = view.findViewById(R.id.view_line1);
                    if (findViewById != null) {
                        i = R.id.view_line2;
                        View findViewById2 = view.findViewById(R.id.view_line2);
                        if (findViewById2 != null) {
                            i = R.id.view_title_bg;
                            View findViewById3 = view.findViewById(R.id.view_title_bg);
                            if (findViewById3 != null) {
                                i = R.id.vp_borrow_record;
                                ViewPager viewPager = (ViewPager) view.findViewById(R.id.vp_borrow_record);
                                if (viewPager != null) {
                                    // The root is cast to ConstraintLayout, so the layout's root
                                    // must be one or a ClassCastException is thrown.
                                    return new ListBinding((ConstraintLayout) view,
                                            backButton, commonTabLayout, textView,
                                            findViewById, findViewById2, findViewById3, viewPager);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name, so the message shows a
        // readable id instead of a number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }


    @NonNull
    public static ListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }


    @NonNull
    public static ListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The view is inflated unattached and added to the parent afterwards only when asked, so
        // bind always receives the inflated root itself. attachToParent true needs a non-null
        // viewGroup, or addView fails.
        View inflate = layoutInflater.inflate(R.layout.activity_borrow_record, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }


    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

}
