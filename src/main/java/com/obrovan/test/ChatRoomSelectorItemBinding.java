/*
 * View binding for a chat room item whose ConstraintLayout root also serves as the container
 * field, with one required name TextView. bind looks that TextView up by id and throws a
 * NullPointerException naming the id when it is absent, so a broken layout fails at bind time.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

public final class ChatRoomSelectorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvChatRoomName;

  private ChatRoomSelectorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView tvChatRoomName) {
    this.rootView = rootView;
    this.container = container;
    this.tvChatRoomName = tvChatRoomName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_room_selector_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomSelectorItemBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the single error path below; id keeps
    // the id being looked up, so the message names the missing view.
    missingId: {
      // The root is used as container rather than looked up, so a root that is not a
      // ConstraintLayout throws a ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_chat_room_name;
      TextView tvChatRoomName = rootView.findViewById(id);
      if (tvChatRoomName == null) {
        break missingId;
      }

      return new ChatRoomSelectorItemBinding((ConstraintLayout) rootView, container,
          tvChatRoomName);
    }
    // getResourceName turns the numeric id back into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
