/*
 * Binds the fragment_chat_visitor layout. inflate creates the view tree and passes it to bind,
 * which requires seven children by id and throws a NullPointerException naming the first one
 * missing. Only the root, the recycler and the refresh layout are kept as fields for callers.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alpha.common.widget.FriendlySwipeRefreshLayout;
import com.alpha.tg050201.R;

/**
 * Provide view bindings for the {@code fragment_chat_visitor} layout.
 */
public final class FragmentChatVisitorBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top view must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView chatCustomerRecycler;

  @NonNull
  public final FriendlySwipeRefreshLayout refreshLayout;

  /**
   * The info text views and the three line and info views are checked by bind but not stored.
   */
  private FragmentChatVisitorBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView chatCustomerRecycler,
      @NonNull FriendlySwipeRefreshLayout refreshLayout, @NonNull TextView tvInfo,
      @NonNull TextView tvInfoIcon, @NonNull View vBottomLine, @NonNull View vInfo,
      @NonNull View vInfoLine) {
    this.rootView = rootView;
    this.chatCustomerRecycler = chatCustomerRecycler;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's own root; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_chat_visitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  
  public static FragmentChatVisitorBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early skips construction and reaches the throw, with id holding the
    // lookup that failed.
    missingId: {
      // Lookups run in this order, which fixes which id is reported when several views are
      // missing.
      id = R.id.recycler_chat_customer;
      RecyclerView chatCustomerRecycler = rootView.findViewById(id);
      if (chatCustomerRecycler == null) {
        break missingId;
      }

      id = R.id.srl_chat_customer;
      // The assignment requires the view under srl_chat_customer to be a
      // FriendlySwipeRefreshLayout, or a ClassCastException is thrown.
      FriendlySwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_info_icon;
      TextView tvInfoIcon = rootView.findViewById(id);
      if (tvInfoIcon == null) {
        break missingId;
      }

      id = R.id.v_bottom_line;
      View vBottomLine = rootView.findViewById(id);
      if (vBottomLine == null) {
        break missingId;
      }

      id = R.id.v_info;
      View vInfo = rootView.findViewById(id);
      if (vInfo == null) {
        break missingId;
      }

      id = R.id.v_info_line;
      View vInfoLine = rootView.findViewById(id);
      if (vInfoLine == null) {
        break missingId;
      }

      return new FragmentChatVisitorBinding((ConstraintLayout) rootView, chatCustomerRecycler,
          refreshLayout, tvInfo, tvInfoIcon, vBottomLine, vInfo, vInfoLine);
    }
    // Turns the numeric id into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
