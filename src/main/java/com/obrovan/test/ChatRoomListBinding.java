/*
 * Connects the views of fragment_chat_room_list to typed fields: a SwipeRefreshLayout root, a
 * refresh layout found by id, a FrameLayout container and the RecyclerView. inflate builds the
 * layout and calls bind. bind looks up the three ids in order and throws, naming the first one
 * that is missing.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

/**
 * Binding for fragment_chat_room_list (the room lists of ChatRoomListFragment and
 * JoinedRoomListFragment). swipeRefreshLayout and refreshLayout are the same view under the two
 * names the screens use.
 */
public final class ChatRoomListBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, cast to SwipeRefreshLayout. refreshLayout instead comes from
   * the lookup of chat_room_list_refresh, which findViewById can also match on the root itself.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * One refreshLayout argument fills both swipeRefreshLayout and refreshLayout, so the two fields
   * can never differ.
   */
  private ChatRoomListBinding(@NonNull SwipeRefreshLayout rootView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull FrameLayout container, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.swipeRefreshLayout = refreshLayout;
    this.refreshLayout = refreshLayout;
    this.container = container;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat_room_list, parent, false);
    // With attachToParent true the parent must be non-null. The inflater itself never attaches, so
    // bind always receives the inflated root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chat_room_list_refresh;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.chat_room_list_container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.chat_room_list_recycler;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ChatRoomListBinding((SwipeRefreshLayout) rootView, refreshLayout, container, recyclerView);
    }
    // id still holds the last id tried, which is the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
