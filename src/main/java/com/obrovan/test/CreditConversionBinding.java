/*
 * Gives typed access to the back button, tab strip and pager of the credit conversion layout.
 * inflate always inflates without a parent, then passes the tree to bind. bind checks the three
 * ids in order and either builds the binding or throws naming the first missing one.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.alpha.tg050201.R;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding for activity_credit_conversion: a back button over the tabs and pages of the credit
 * conversion screen.
 */
public final class CreditConversionBinding implements ViewBinding {

  /**
   * bind casts the given view to LinearLayout, so the layout root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private CreditConversionBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditConversionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null root, the root's layout attributes are not turned into layout params until the
    // view is added to a container.
    return bind(inflater.inflate(R.layout.activity_credit_conversion, null, false));
  }

  @NonNull
  public static CreditConversionBinding bind(@NonNull View rootView) {
    int id;
    // id stays set after a break, so the message below names the lookup that failed.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all three views were found.
      return new CreditConversionBinding((LinearLayout) rootView, backButton, tabLayout, viewPager);
    }
    // getResourceName gives the package:type/entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
