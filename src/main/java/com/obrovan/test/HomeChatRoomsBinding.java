/*
 * Holds the views of the home chat rooms layout. inflate builds the layout and passes its root to
 * bind. bind looks up the recycler view and the swipe refresh layout by id, and throws with the
 * resource name of the first one missing.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alpha.common.widget.FriendlySwipeRefreshLayout;
import com.alpha.tg050201.R;

public final class HomeChatRoomsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final FriendlySwipeRefreshLayout swipeRefreshLayout;

  private HomeChatRoomsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chatRoomsRoot, @NonNull RecyclerView recycler,
      @NonNull FriendlySwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeChatRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root is returned for bind; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_chat_rooms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeChatRoomsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so breaking out leaves id naming the view that was not found.
    missingId: {
      // The root must be a ConstraintLayout, or this cast throws ClassCastException before any
      // lookup.
      ConstraintLayout chatRoomsRoot = (ConstraintLayout) rootView;

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      FriendlySwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new HomeChatRoomsBinding((ConstraintLayout) rootView, chatRoomsRoot, recycler,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
