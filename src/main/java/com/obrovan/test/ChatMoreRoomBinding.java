/*
 * Binds the sixteen views of activity_chat_more_room under a ConstraintLayout root. These are the
 * title bar with back and search controls, a search field with cancel, views for a room's icon,
 * name, number, online amount and scrolling description, a SwipeRefreshLayout and the rooms
 * RecyclerView. inflate builds the layout detached and can attach it; bind looks up each id in a
 * fixed order and throws on the first one not found. Fields are final and assigned once by the
 * private constructor.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.alpha.origin.widget.MarqueeTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

/**
 * Binding for activity_chat_more_room.
 */
public final class ChatMoreRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvSearch;

  /**
   * A plain View, so any widget under this id satisfies bind.
   */
  @NonNull
  public final View vSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TextView tvSearchCancel;

  @NonNull
  public final LinearLayout layoutSystemRoom;

  @NonNull
  public final ImageView ivRoomIcon;

  @NonNull
  public final LinearLayout layoutRoomInfo;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvRoomNo;

  @NonNull
  public final TextView tvOnlineAmount;

  /**
   * Typed as the com.alpha.origin.widget MarqueeTextView, so the layout must hold that class under
   * this id.
   */
  @NonNull
  public final MarqueeTextView tvRoomDesc;

  /**
   * Looked up by its own id, so it and rvRooms are checked separately.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvRooms;

  /**
   * Positional arguments follow the field order; the constructor is private, so bind is the only
   * way to build an instance.
   */
  private ChatMoreRoomBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout titleBar, @NonNull TextView tvBack, @NonNull TextView tvSearch, @NonNull View vSearch, @NonNull EditText etSearch, @NonNull TextView tvSearchCancel, @NonNull LinearLayout layoutSystemRoom, @NonNull ImageView ivRoomIcon, @NonNull LinearLayout layoutRoomInfo, @NonNull TextView tvRoomName, @NonNull TextView tvRoomNo, @NonNull TextView tvOnlineAmount, @NonNull MarqueeTextView tvRoomDesc, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvRooms) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvBack = tvBack;
    this.tvSearch = tvSearch;
    this.vSearch = vSearch;
    this.etSearch = etSearch;
    this.tvSearchCancel = tvSearchCancel;
    this.layoutSystemRoom = layoutSystemRoom;
    this.ivRoomIcon = ivRoomIcon;
    this.layoutRoomInfo = layoutRoomInfo;
    this.tvRoomName = tvRoomName;
    this.tvRoomNo = tvRoomNo;
    this.tvOnlineAmount = tvOnlineAmount;
    this.tvRoomDesc = tvRoomDesc;
    this.refreshLayout = refreshLayout;
    this.rvRooms = rvRooms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMoreRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with a null parent and no attach, so the root gets no parent layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMoreRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false here returns the layout's own root, which bind then casts; a true flag would
    // return the parent instead.
    View root = inflater.inflate(R.layout.activity_chat_more_room, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMoreRoomBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id on the first missing view and
    // skips the rest. A view of the wrong class under an id throws ClassCastException at its
    // assignment and never reaches the message below.
    missingId: {
      id = R.id.title_bar;
      LinearLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.v_search;
      View vSearch = rootView.findViewById(id);
      if (vSearch == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.tv_search_cancel;
      TextView tvSearchCancel = rootView.findViewById(id);
      if (tvSearchCancel == null) {
        break missingId;
      }

      id = R.id.layout_system_room;
      LinearLayout layoutSystemRoom = rootView.findViewById(id);
      if (layoutSystemRoom == null) {
        break missingId;
      }

      id = R.id.iv_room_icon;
      ImageView ivRoomIcon = rootView.findViewById(id);
      if (ivRoomIcon == null) {
        break missingId;
      }

      id = R.id.layout_room_info;
      LinearLayout layoutRoomInfo = rootView.findViewById(id);
      if (layoutRoomInfo == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      TextView tvRoomName = rootView.findViewById(id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tv_room_no;
      TextView tvRoomNo = rootView.findViewById(id);
      if (tvRoomNo == null) {
        break missingId;
      }

      id = R.id.tv_online_amount;
      TextView tvOnlineAmount = rootView.findViewById(id);
      if (tvOnlineAmount == null) {
        break missingId;
      }

      id = R.id.tv_room_desc;
      MarqueeTextView tvRoomDesc = rootView.findViewById(id);
      if (tvRoomDesc == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The last lookup; getting past it means every required view exists.
      id = R.id.rv_rooms;
      RecyclerView rvRooms = rootView.findViewById(id);
      if (rvRooms == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new ChatMoreRoomBinding((ConstraintLayout) rootView, titleBar, tvBack, tvSearch, vSearch, etSearch, tvSearchCancel, layoutSystemRoom, ivRoomIcon, layoutRoomInfo, tvRoomName, tvRoomNo, tvOnlineAmount, tvRoomDesc, refreshLayout, rvRooms);
    }
    // Reached only through a break; getResourceName turns the held id into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
