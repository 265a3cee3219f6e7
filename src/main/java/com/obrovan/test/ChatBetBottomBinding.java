/*
 * Binds the five views of layout_chat_bet_bottom to final fields. inflate builds the layout
 * detached, optionally adds it to a parent, then passes the root to bind. bind looks each view up
 * by id in a fixed order and throws on the first one it cannot find. ChatBetFragmentBinding.bind
 * also calls bind on its included bottom bar, so a missing child there surfaces through that call.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

/**
 * The bottom bar of the room bet sheet (ChatBetFragment): settings, chase, random/clear, the bet text and the bet button.
 */
public final class ChatBetBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView setButton;

  @NonNull
  public final ImageView trackingButton;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final TextView loginButton;

  private ChatBetBottomBinding(@NonNull LinearLayout rootView, @NonNull ImageView setButton, @NonNull ImageView trackingButton, @NonNull ImageView clearButton, @NonNull EditText inputEdit, @NonNull TextView loginButton) {
    this.rootView = rootView;
    this.setButton = setButton;
    this.trackingButton = trackingButton;
    this.clearButton = clearButton;
    this.inputEdit = inputEdit;
    this.loginButton = loginButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBetBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets the parent supply layout params. It also returns the
    // layout's own root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.layout_chat_bet_bottom, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBetBottomBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first view not
    // found; the order of lookups decides which one is reported.
    missingId: {
      id = R.id.image_chat_bet_set;
      ImageView setButton = rootView.findViewById(id);
      if (setButton == null) {
        break missingId;
      }

      id = R.id.image_chat_bet_tracking;
      ImageView trackingButton = rootView.findViewById(id);
      if (trackingButton == null) {
        break missingId;
      }

      id = R.id.image_chat_bet_clear;
      ImageView clearButton = rootView.findViewById(id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.edit_chat_bet_input;
      EditText inputEdit = rootView.findViewById(id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.text_chat_bet_login;
      TextView loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ChatBetBottomBinding((LinearLayout) rootView, setButton, trackingButton, clearButton, inputEdit, loginButton);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
