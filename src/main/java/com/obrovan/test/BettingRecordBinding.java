/*
 * Gives typed access to the four views of a refreshable list with an empty-state label. bind
 * checks the ids one at a time inside a labeled block: each lookup stores its id first, and a null
 * result breaks out of the block. The code after the block reports whichever id was stored last,
 * while success returns from inside the block.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

/**
 * Binding for betting_record.
 */
public final class BettingRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView emptyText;

  /**
   * After a successful bind, all four views are non-null.
   */
  private BettingRecordBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView recyclerView, @NonNull LinearLayout emptyLayout, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.recyclerView = recyclerView;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BettingRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.betting_record, parent, false);
    // The root is always inflated unattached, so bind receives the layout's own root whether or
    // not it is added here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BettingRecordBinding bind(@NonNull View rootView) {
    // Declared outside the block so the code after it can still read the id that failed.
    int id;
    missingId: {
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        // Leaves the block with id still set to this view's id, so the error message names this
        // view.
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root must be a FrameLayout, or the cast
      // throws.
      return new BettingRecordBinding((FrameLayout) rootView, swipeRefreshLayout, recyclerView, emptyLayout, emptyText);
    }
    // Reached only by a break. For example, an absent empty_text leaves id at R.id.empty_text, and
    // the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
