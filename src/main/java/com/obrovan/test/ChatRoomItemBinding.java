/*
 * Connects the five views of an item_chat_room row to typed fields for the list adapters. inflate
 * builds a row and calls bind. bind checks each of the five ids in order and throws, naming the
 * first one that is absent; the root must be a LinearLayout.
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

/**
 * Binding for item_chat_room: a chat-room row with avatar, name, description, entry button and
 * select icon.
 */
public final class ChatRoomItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView entry;

  @NonNull
  public final ImageView selectIcon;

  /**
   * Private, so instances come only from bind after all five views were found.
   */
  private ChatRoomItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar, @NonNull TextView name,
      @NonNull TextView desc, @NonNull TextView entry, @NonNull ImageView selectIcon) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.desc = desc;
    this.entry = entry;
    this.selectIcon = selectIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload. The given parent is used for the row's layout params even
   * though the inflater never attaches, and attachToParent true needs that parent to be non-null.
   */
  @NonNull
  public static ChatRoomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id tracks the view being looked up, so an early break names the first missing one; for
   * example, a row lacking chat_room_item_entry passes three lookups and then reports that id.
   */
  @NonNull
  public static ChatRoomItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chat_room_item_avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.chat_room_item_name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.chat_room_item_desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.chat_room_item_entry;
      TextView entry = rootView.findViewById(id);
      if (entry == null) {
        break missingId;
      }

      id = R.id.chat_room_item_select;
      ImageView selectIcon = rootView.findViewById(id);
      if (selectIcon == null) {
        break missingId;
      }

      // The root view is both the row and the cast target, so a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ChatRoomItemBinding((LinearLayout) rootView, avatar, name, desc, entry, selectIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
