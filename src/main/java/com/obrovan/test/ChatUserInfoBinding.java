/*
 * Binds activity_chat_user_info: a status-bar view, a back image, avatar and level images, and
 * nickname and account texts under a LinearLayout root. inflate creates the tree and passes it to
 * bind, and bind can also be called on a tree that already exists. bind checks the six ids in
 * declaration order and throws a NullPointerException naming the first one missing. As a result, a
 * returned binding never has a null field.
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

/** Binding for activity_chat_user_info. */
public final class ChatUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so any view class under this id is accepted. The other fields need an
   * ImageView or TextView, or a subclass of one.
   */
  @NonNull
  public final View viewStatusBar;

  @NonNull
  public final ImageView backChatUser;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final ImageView imageLevel;

  @NonNull
  public final TextView textNickName;

  @NonNull
  public final TextView textAccount;

  private ChatUserInfoBinding(@NonNull LinearLayout rootView, @NonNull View viewStatusBar, @NonNull ImageView backChatUser, @NonNull ImageView imageAvatar, @NonNull ImageView imageLevel, @NonNull TextView textNickName, @NonNull TextView textAccount) {
    this.rootView = rootView;
    this.viewStatusBar = viewStatusBar;
    this.backChatUser = backChatUser;
    this.imageAvatar = imageAvatar;
    this.imageLevel = imageLevel;
    this.textNickName = textNickName;
    this.textAccount = textAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached, with no parent: the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the inflated root and not the parent, which inflate
    // would return with true. Attaching is done by hand, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_chat_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this block with id set to the view that was not found, and
    // that id reaches the single throw below.
    missingId: {
      id = R.id.view_chat_user_status_bar;
      View viewStatusBar = rootView.findViewById(id);
      if (viewStatusBar == null) {
        break missingId;
      }
      id = R.id.back_chat_user;
      ImageView backChatUser = rootView.findViewById(id);
      if (backChatUser == null) {
        break missingId;
      }
      id = R.id.image_chat_user_avatar;
      ImageView imageAvatar = rootView.findViewById(id);
      if (imageAvatar == null) {
        break missingId;
      }
      id = R.id.image_chat_user_level;
      ImageView imageLevel = rootView.findViewById(id);
      if (imageLevel == null) {
        break missingId;
      }
      id = R.id.text_chat_user_nick_name;
      TextView textNickName = rootView.findViewById(id);
      if (textNickName == null) {
        break missingId;
      }
      id = R.id.text_chat_user_account;
      TextView textAccount = rootView.findViewById(id);
      if (textAccount == null) {
        break missingId;
      }
      // Casting the root requires a LinearLayout; bind on another root type throws
      // ClassCastException.
      return new ChatUserInfoBinding((LinearLayout) rootView, viewStatusBar, backChatUser, imageAvatar, imageLevel, textNickName, textAccount);
    }
    // getResourceName gives the id as package:id/name, and that name is put into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
