/*
 * Connects the fragment_lottery_tabs layout to typed fields: inflate creates the layout and may
 * add it to a parent, and bind finds the tab list, bottom bar, show-more view, arrow image and
 * pager. A missing view stops bind with a NullPointerException carrying its resource name. The
 * root must be a LinearLayout because bind casts it.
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

/** Binding of the lottery hall's tab page: the type tabs, the show-more bar and the pager of lottery lists. */
public final class LotteryTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView tabRecycler;

  @NonNull
  public final View bottomBar;

  @NonNull
  public final View showMoreView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ViewPager viewPager;

  private LotteryTabsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView tabRecycler, @NonNull View bottomBar,
      @NonNull View showMoreView, @NonNull ImageView arrowImage, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabRecycler = tabRecycler;
    this.bottomBar = bottomBar;
    this.showMoreView = showMoreView;
    this.arrowImage = arrowImage;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LotteryTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated unattached, so the returned view is this layout's root and not
    // the parent; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_lottery_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LotteryTabsBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Every id is assigned before its lookup, so when a lookup returns null and breaks out here,
    // id still names that view; e.g. a layout without lottery_tabs_arrow fails after the first
    // three views are found, with the arrow's name in the message.
    missingId: {
      id = R.id.lottery_tabs_recycler;
      RecyclerView tabRecycler = rootView.findViewById(id);
      if (tabRecycler == null) break missingId;
      id = R.id.lottery_tabs_bottom_bar;
      View bottomBar = rootView.findViewById(id);
      if (bottomBar == null) break missingId;
      id = R.id.v_show_more;
      View showMoreView = rootView.findViewById(id);
      if (showMoreView == null) break missingId;
      id = R.id.lottery_tabs_arrow;
      ImageView arrowImage = rootView.findViewById(id);
      if (arrowImage == null) break missingId;
      id = R.id.lottery_tabs_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) break missingId;
      return new LotteryTabsBinding((LinearLayout) rootView, tabRecycler, bottomBar, showMoreView, arrowImage, viewPager);
    }
    missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
