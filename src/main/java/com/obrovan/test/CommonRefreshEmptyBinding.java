/*
 * Binds the views of the list layout that has a swipe-refresh root and an empty-state container.
 * inflate creates the layout without attaching it, adds it to the parent when asked, and then
 * calls bind. bind looks up the required children by ID and keeps the root as both root and
 * refreshLayout. If a required child is absent from the tree, bind stops searching and throws a
 * NullPointerException that names the missing ID's resource.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alpha.common.widget.FriendlySwipeRefreshLayout;
import com.alpha.tg050201.R;

public final class CommonRefreshEmptyBinding implements ViewBinding {
  @NonNull
  private final FriendlySwipeRefreshLayout root;

  @NonNull
  public final FrameLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FriendlySwipeRefreshLayout refreshLayout;

  private CommonRefreshEmptyBinding(@NonNull FriendlySwipeRefreshLayout root,
      @NonNull FrameLayout emptyLayout, @NonNull ConstraintLayout mainLayout,
      @NonNull RecyclerView recyclerView, @NonNull FriendlySwipeRefreshLayout refreshLayout) {
    this.root = root;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FriendlySwipeRefreshLayout getRoot() {
    return root;
  }

  @NonNull
  public static CommonRefreshEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards lets inflate and bind
    // share one path. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_common_refresh_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRefreshEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each lookup, so a break leaves id holding the first ID that was not
    // found. The code after the block turns that ID into its resource name for the error message.
    missingId: {
      id = R.id.layout_common_empty;
      FrameLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.layout_main;
      ConstraintLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.recycler_common;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so the layout's root must itself be a
      // FriendlySwipeRefreshLayout. Any other root type throws ClassCastException here.
      FriendlySwipeRefreshLayout refreshLayout = (FriendlySwipeRefreshLayout) rootView;

      return new CommonRefreshEmptyBinding((FriendlySwipeRefreshLayout) rootView, emptyLayout,
          mainLayout, recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
