/*
 * Connects the views of the layout_chat_room_bottom_bar layout to typed fields: the bet button and
 * five image buttons inside a LinearLayout root. It can inflate the layout itself or bind a view
 * that is already inflated, which is how ChatRoomBinding uses it for its bottom bar. bind checks
 * each child id in order and throws, naming the first one that is missing.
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
 * Binding for layout_chat_room_bottom_bar.
 */
public final class ChatRoomBottomBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind passes the root view for this field too, so bottomLayout and getRoot
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView betButton;

  @NonNull
  public final ImageView imageChatRoomPlanning;

  @NonNull
  public final ImageView imageChatRoomTutorial;

  @NonNull
  public final ImageView imageChatRoomRecharge;

  @NonNull
  public final ImageView imageChatRoomTakeCash;

  @NonNull
  public final ImageView imageChatRoomBanker;

  private ChatRoomBottomBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomLayout, @NonNull TextView betButton, @NonNull ImageView imageChatRoomPlanning, @NonNull ImageView imageChatRoomTutorial, @NonNull ImageView imageChatRoomRecharge, @NonNull ImageView imageChatRoomTakeCash, @NonNull ImageView imageChatRoomBanker) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.betButton = betButton;
    this.imageChatRoomPlanning = imageChatRoomPlanning;
    this.imageChatRoomTutorial = imageChatRoomTutorial;
    this.imageChatRoomRecharge = imageChatRoomRecharge;
    this.imageChatRoomTakeCash = imageChatRoomTakeCash;
    this.imageChatRoomBanker = imageChatRoomBanker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and no container layout params apply.
   */
  @NonNull
  public static ChatRoomBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the inflated root and not the parent.
    // Attaching happens by hand below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_chat_room_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first null lookup leaves the labeled block with id still set to that view's id, and the
   * exception message names it. The root must be a LinearLayout, because it is cast twice.
   */
  @NonNull
  public static ChatRoomBottomBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bet_button;
      TextView betButton = rootView.findViewById(id);
      if (betButton == null) {
        break missingId;
      }

      id = R.id.image_chat_room_planning;
      ImageView imageChatRoomPlanning = rootView.findViewById(id);
      if (imageChatRoomPlanning == null) {
        break missingId;
      }

      id = R.id.image_chat_room_tutorial;
      ImageView imageChatRoomTutorial = rootView.findViewById(id);
      if (imageChatRoomTutorial == null) {
        break missingId;
      }

      id = R.id.image_chat_room_recharge;
      ImageView imageChatRoomRecharge = rootView.findViewById(id);
      if (imageChatRoomRecharge == null) {
        break missingId;
      }

      id = R.id.image_chat_room_take_cash;
      ImageView imageChatRoomTakeCash = rootView.findViewById(id);
      if (imageChatRoomTakeCash == null) {
        break missingId;
      }

      id = R.id.image_chat_room_banker;
      ImageView imageChatRoomBanker = rootView.findViewById(id);
      if (imageChatRoomBanker == null) {
        break missingId;
      }

      return new ChatRoomBottomBarBinding((LinearLayout) rootView, (LinearLayout) rootView, betButton, imageChatRoomPlanning, imageChatRoomTutorial, imageChatRoomRecharge, imageChatRoomTakeCash, imageChatRoomBanker);
    }
    // For example, without image_chat_room_banker the five earlier lookups pass and the message
    // names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
