/*
 * Binds the recharge tab layout by finding a plain View, a FixCommonTabLayout and a ViewPager
 * under a LinearLayout root. inflate inflates without attaching, adds the root to parent only when
 * asked and calls bind. bind returns the filled binding or throws a NullPointerException naming
 * the first id it could not find.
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

import com.alpha.common.widget.FixCommonTabLayout;
import com.alpha.tg050201.R;

/** Binding for fragment_recharge_tab: the status bar spacer, the tab bar and the pager. */
public final class FragmentRechargeTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View because it is only looked up as one, so any view class under status_bar
   * satisfies bind.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final FixCommonTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private FragmentRechargeTabBinding(@NonNull LinearLayout rootView, @NonNull View statusBar,
      @NonNull FixCommonTabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRechargeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recharge_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRechargeTabBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go status_bar, tab_layout, view_pager, and id is updated before each one. A break
    // therefore leaves the id of the view not found for the message; a layout without the pager
    // reports view_pager.
    missingId: {
      id = R.id.status_bar;
      View statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      FixCommonTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentRechargeTabBinding((LinearLayout) rootView, statusBar, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
