/*
 * Binds the views of one chat conversation list row, looking up the sticker image, message
 * preview, user name, time and unread count by id and exposing them as typed fields. inflate
 * creates the row from its layout and hands it to bind. bind checks every required id and fails
 * fast with the resource name of the first one not found.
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

public final class ChatConversationListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView sticker;

  @NonNull
  public final TextView tvChatContent;

  @NonNull
  public final TextView tvChatUserName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUnread;

  /**
   * lineGrey1 must be found by bind but is not kept as a field.
   */
  private ChatConversationListItemBinding(@NonNull LinearLayout rootView,
      @NonNull View lineGrey1, @NonNull ImageView sticker, @NonNull TextView tvChatContent,
      @NonNull TextView tvChatUserName, @NonNull TextView tvTime, @NonNull TextView tvUnread) {
    this.rootView = rootView;
    this.sticker = sticker;
    this.tvChatContent = tvChatContent;
    this.tvChatUserName = tvChatUserName;
    this.tvTime = tvTime;
    this.tvUnread = tvUnread;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatConversationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached and then added by hand, so with attachToParent true the
    // parent must not be null.
    View root = inflater.inflate(R.layout.chat_conversation_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatConversationListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break, id names the first missing
    // view for the exception message below.
    missingId: {
      id = R.id.line_grey1;
      View lineGrey1 = rootView.findViewById(id);
      if (lineGrey1 == null) {
        break missingId;
      }

      id = R.id.sticker;
      ImageView sticker = rootView.findViewById(id);
      if (sticker == null) {
        break missingId;
      }

      id = R.id.tv_chat_content;
      TextView tvChatContent = rootView.findViewById(id);
      if (tvChatContent == null) {
        break missingId;
      }

      id = R.id.tv_chat_user_name;
      TextView tvChatUserName = rootView.findViewById(id);
      if (tvChatUserName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_unread;
      TextView tvUnread = rootView.findViewById(id);
      if (tvUnread == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ChatConversationListItemBinding((LinearLayout) rootView, lineGrey1, sticker,
          tvChatContent, tvChatUserName, tvTime, tvUnread);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
