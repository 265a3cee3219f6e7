/*
 * Binds dialog_chat_user_info: a close image, avatar and level images, and nickname, account,
 * hit-rate and chat texts under a LinearLayout root. inflate builds the tree and calls bind. bind
 * resolves the seven ids one after another and throws a NullPointerException naming the first one
 * not found. A binding that comes back therefore has all seven views.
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

/** Binding for dialog_chat_user_info. */
public final class ChatUserInfoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView levelIcon;

  @NonNull
  public final TextView nickNameText;

  @NonNull
  public final TextView accountText;

  @NonNull
  public final TextView hitRateText;

  @NonNull
  public final TextView chatButton;

  private ChatUserInfoDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull ImageView avatar, @NonNull ImageView levelIcon, @NonNull TextView nickNameText, @NonNull TextView accountText, @NonNull TextView hitRateText, @NonNull TextView chatButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.avatar = avatar;
    this.levelIcon = levelIcon;
    this.nickNameText = nickNameText;
    this.accountText = accountText;
    this.hitRateText = hitRateText;
    this.chatButton = chatButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate; for a detached view the caller passes a null parent and false.
   */
  @NonNull
  public static ChatUserInfoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand, so bind gets this layout's root rather than
    // the parent. Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_chat_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatUserInfoDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById returns the first match in the subtree, searching from the root down. If a
      // nested part of the tree also uses this id, the first view found is the one bound.
      id = R.id.close;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.image_chat_user_dialog_avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }
      id = R.id.image_chat_user_dialog_level;
      ImageView levelIcon = rootView.findViewById(id);
      if (levelIcon == null) {
        break missingId;
      }
      id = R.id.text_chat_user_dialog_nick_name;
      TextView nickNameText = rootView.findViewById(id);
      if (nickNameText == null) {
        break missingId;
      }
      id = R.id.text_chat_user_dialog_account;
      TextView accountText = rootView.findViewById(id);
      if (accountText == null) {
        break missingId;
      }
      id = R.id.text_chat_user_dialog_hit_rate;
      TextView hitRateText = rootView.findViewById(id);
      if (hitRateText == null) {
        break missingId;
      }
      // chatButton is typed TextView, so the view under this id must be a TextView or a subclass
      // of it, such as Button.
      id = R.id.text_chat_user_dialog_chat;
      TextView chatButton = rootView.findViewById(id);
      if (chatButton == null) {
        break missingId;
      }
      // Throws ClassCastException when the root is not a LinearLayout, even if all children were
      // found.
      return new ChatUserInfoDialogBinding((LinearLayout) rootView, closeButton, avatar, levelIcon, nickNameText, accountText, hitRateText, chatButton);
    }
    // The message names the missing id by its resource name, in the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
