/*
 * Binds the fragment_chat_order_child layout to typed fields. inflate inflates the layout without
 * attaching it, adds it to the parent if asked, and then calls bind. bind looks up each required
 * child by ID and throws a NullPointerException that names the first ID it cannot find. The root
 * view is cast to FriendlySwipeRefreshLayout and is stored both as the root and as refreshLayout.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alpha.common.widget.FriendlySwipeRefreshLayout;
import com.alpha.tg050201.R;

public final class ChatOrderChildBinding implements ViewBinding {
  @NonNull
  private final FriendlySwipeRefreshLayout rootView;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerOrder;

  @NonNull
  public final FriendlySwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView noRecordText;

  private ChatOrderChildBinding(@NonNull FriendlySwipeRefreshLayout rootView,
      @NonNull RelativeLayout emptyLayout, @NonNull RecyclerView recyclerOrder,
      @NonNull FriendlySwipeRefreshLayout refreshLayout, @NonNull TextView noRecordText) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.recyclerOrder = recyclerOrder;
    this.refreshLayout = refreshLayout;
    this.noRecordText = noRecordText;
  }

  @Override
  @NonNull
  public FriendlySwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatOrderChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand; parent must be non-null when attachToParent is
    // true, or addView throws.
    View root = inflater.inflate(R.layout.fragment_chat_order_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatOrderChildBinding bind(@NonNull View rootView) {
    // Holds the last ID tried, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw below.
    missingId: {
      id = R.id.layout_order_empty;
      RelativeLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.recycler_order;
      RecyclerView recyclerOrder = rootView.findViewById(id);
      if (recyclerOrder == null) {
        break missingId;
      }

      // The root itself is the refresh layout; a root of any other type throws ClassCastException
      // here.
      FriendlySwipeRefreshLayout refreshLayout = (FriendlySwipeRefreshLayout) rootView;

      id = R.id.text_order_no_record;
      TextView noRecordText = rootView.findViewById(id);
      if (noRecordText == null) {
        break missingId;
      }

      return new ChatOrderChildBinding((FriendlySwipeRefreshLayout) rootView, emptyLayout,
          recyclerOrder, refreshLayout, noRecordText);
    }
    // Turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
