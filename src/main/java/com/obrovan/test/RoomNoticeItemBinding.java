/*
 * Inflates or wraps room_notice_item and looks up its six child views by id in a fixed order,
 * stopping at the first one that is absent. All lookups share one id variable, so when the
 * labelled block is left early that variable still names the absent view for the exception
 * message. inflate adds the view to the parent itself only when asked, then delegates to bind.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alpha.book.widget.MarqueeView;
import com.alpha.tg050201.R;

/**
 * Binding for room_notice_item: a room's icon, name, number, lock, scrolling notice and online count.
 */
public final class RoomNoticeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView roomIcon;

  @NonNull
  public final TextView roomName;

  @NonNull
  public final TextView roomNo;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final TextView onlineCount;

  private RoomNoticeItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView roomIcon, @NonNull TextView roomName,
      @NonNull TextView roomNo, @NonNull ImageView lockIcon, @NonNull MarqueeView marqueeView, @NonNull TextView onlineCount) {
    this.rootView = rootView;
    this.roomIcon = roomIcon;
    this.roomName = roomName;
    this.roomNo = roomNo;
    this.lockIcon = lockIcon;
    this.marqueeView = marqueeView;
    this.onlineCount = onlineCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; with attachToParent true the view is added below, and
    // a null parent then throws.
    View root = inflater.inflate(R.layout.room_notice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomNoticeItemBinding bind(@NonNull View rootView) {
    int id;
    // When every lookup succeeds, control reaches the return at the end of the block; only a break
    // reaches the throw after it.
    missingId: {
      id = R.id.room_notice_icon;
      ImageView roomIcon = rootView.findViewById(id);
      if (roomIcon == null) {
        break missingId;
      }

      id = R.id.room_notice_name;
      TextView roomName = rootView.findViewById(id);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.room_notice_no;
      TextView roomNo = rootView.findViewById(id);
      if (roomNo == null) {
        break missingId;
      }

      id = R.id.room_notice_lock;
      ImageView lockIcon = rootView.findViewById(id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.room_notice_marquee;
      MarqueeView marqueeView = rootView.findViewById(id);
      if (marqueeView == null) {
        break missingId;
      }

      id = R.id.room_notice_online;
      TextView onlineCount = rootView.findViewById(id);
      if (onlineCount == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new RoomNoticeItemBinding((LinearLayout) rootView, roomIcon, roomName, roomNo, lockIcon, marqueeView, onlineCount);
    }
    // Example: if room_notice_lock is absent, the three earlier views were found and id was last
    // set to the lock's id, so the message gives room_notice_lock's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
