/*
 * Binds the layout_grab_banker_recent_lottery layout, whose root must be a CardView, to its
 * RecyclerView and FriendlySwipeRefreshLayout. inflate builds the tree, and bind looks up each
 * child by id and throws if one is absent.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alpha.common.widget.FriendlySwipeRefreshLayout;
import com.alpha.tg050201.R;

public final class LotteryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FriendlySwipeRefreshLayout swipeRefresh;

  private LotteryBinding(@NonNull CardView rootView, @NonNull RecyclerView recyclerView,
      @NonNull FriendlySwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; when attachToParent is true the view is added by hand, so parent
    // cannot be null in that case.
    View root = inflater.inflate(R.layout.layout_grab_banker_recent_lottery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LotteryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run for the recycler first and then the swipe layout; id holds the id being tried,
    // so a break reports the first missing one by its resource name.
    missingId: {
      id = R.id.recycler_common;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.srl_common;
      FriendlySwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a CardView.
      return new LotteryBinding((CardView) rootView, recyclerView, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
