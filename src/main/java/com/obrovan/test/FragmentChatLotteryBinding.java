/*
 * Binds fragment_chat_lottery_recent. Unlike the chat list binding, the root here is a
 * LinearLayout, and the SwipeRefreshLayout is a child found by id along with the RecyclerView.
 * inflate inflates unattached, adds the root to parent only on request and then calls bind, which
 * returns the filled binding or throws naming the first id it could not find.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

/**
 * The room bet sheet's recent-draws list (LotteryChatFragment): a pull-to-refresh around the list.
 */
public final class FragmentChatLotteryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentChatLotteryBinding(@NonNull LinearLayout rootView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat_lottery_recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatLotteryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // refresh_layout is tried first, so if both views are absent the error names refresh_layout
      // and recycler_view is never looked up.
      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout for this cast to succeed; any other root type
      // throws a ClassCastException here.
      return new FragmentChatLotteryBinding((LinearLayout) rootView, refreshLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
