/*
 * Binds activity_private_chat to six typed fields: a status-bar View, the back and user-info
 * images, the name text, an unread container View and its count text. inflate creates the tree
 * from the layout, and bind walks the IDs in a fixed order beneath the root, throwing on the first
 * one absent. Several fields differ from their ID names, so search by ID when editing the layout.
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

import com.alpha.tg050201.R;

/** Binding for activity_private_chat. */
public final class ActivityPrivateChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View viewPrivateChatStatusBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvName;

  /**
   * Looked up with R.id.image_private_chat_user_info.
   */
  @NonNull
  public final ImageView userInfoView;

  /**
   * Held as a plain View bound to R.id.layout_private_chat_unread, so the layout may use any
   * widget type there without changing this class.
   */
  @NonNull
  public final View unreadBadge;

  @NonNull
  public final TextView unreadCount;

  private ActivityPrivateChatBinding(@NonNull LinearLayout rootView, @NonNull View viewPrivateChatStatusBar, @NonNull ImageView ivBack, @NonNull TextView tvName, @NonNull ImageView userInfoView, @NonNull View unreadBadge, @NonNull TextView unreadCount) {
    this.rootView = rootView;
    this.viewPrivateChatStatusBar = viewPrivateChatStatusBar;
    this.ivBack = ivBack;
    this.tvName = tvName;
    this.userInfoView = userInfoView;
    this.unreadBadge = unreadBadge;
    this.unreadCount = unreadCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivateChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivateChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build LayoutParams from it yet return
    // the inflated root itself; addView then attaches explicitly. attachToParent true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_private_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivateChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_private_chat_status_bar;
      View viewPrivateChatStatusBar = rootView.findViewById(id);
      if (viewPrivateChatStatusBar == null) {
        break missingId;
      }
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.image_private_chat_user_info;
      ImageView userInfoView = rootView.findViewById(id);
      if (userInfoView == null) {
        break missingId;
      }
      id = R.id.layout_private_chat_unread;
      View unreadBadge = rootView.findViewById(id);
      if (unreadBadge == null) {
        break missingId;
      }
      id = R.id.text_private_chat_unread_count;
      TextView unreadCount = rootView.findViewById(id);
      if (unreadCount == null) {
        break missingId;
      }
      // Reached only after all six lookups succeed, so every field is non-null; a view of the
      // wrong class under an expected ID fails earlier with ClassCastException at its assignment.
      return new ActivityPrivateChatBinding((LinearLayout) rootView, viewPrivateChatStatusBar, ivBack, tvName, userInfoView, unreadBadge, unreadCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
