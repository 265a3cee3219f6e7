/*
 * Looks up the refresh layout and the card container once and keeps them, throwing at once with
 * the missing view's resource name. The root is itself a SwipeRefreshLayout. bind still looks the
 * refresh layout up by ID, and that lookup can return the root itself, because findViewById also
 * checks the view it is called on.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

/**
 * Binding for fragment_buy_lottery: the pull-to-refresh layout around the column of lottery cards.
 */
public final class BuyLotteryBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout categoryContainer;

  private BuyLotteryBinding(@NonNull SwipeRefreshLayout rootView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull LinearLayout categoryContainer) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.categoryContainer = categoryContainer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's root; attaching is done by hand and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_buy_lottery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyLotteryBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.buy_lottery_refresh;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.buy_lottery_categories;
      LinearLayout categoryContainer = rootView.findViewById(id);
      if (categoryContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a SwipeRefreshLayout.
      return new BuyLotteryBinding((SwipeRefreshLayout) rootView, refreshLayout, categoryContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
