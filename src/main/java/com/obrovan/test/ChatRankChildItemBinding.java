/*
 * Holds typed references to the views of one chat rank list row. inflate builds the row layout
 * detached, optionally adds it to the parent, and hands it to bind. bind looks up each child by ID
 * and fails with a NullPointerException that names the first absent ID.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

public final class ChatRankChildItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView accountNameText;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView rechargeMoneyText;

  private ChatRankChildItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarImage,
      @NonNull ConstraintLayout container, @NonNull TextView accountNameText,
      @NonNull TextView rankText, @NonNull TextView rechargeMoneyText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.container = container;
    this.accountNameText = accountNameText;
    this.rankText = rankText;
    this.rechargeMoneyText = rechargeMoneyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRankChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the row root, which bind needs,
    // rather than the parent. The parent's layout params are still applied.
    View root = inflater.inflate(R.layout.fragment_chat_rank_child_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRankChildItemBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names the view that
    // was absent. For example, a missing rank text leaves id at the rank ID.
    int id;
    missingId: {
      id = R.id.image_chat_rank_child_avatar;
      ImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      // The container is the root view itself, cast without a lookup, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.text_chat_rank_child_account_name;
      TextView accountNameText = rootView.findViewById(id);
      if (accountNameText == null) {
        break missingId;
      }

      id = R.id.text_chat_rank_child_rank;
      TextView rankText = rootView.findViewById(id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.text_chat_rank_child_recharge_money;
      TextView rechargeMoneyText = rootView.findViewById(id);
      if (rechargeMoneyText == null) {
        break missingId;
      }

      return new ChatRankChildItemBinding((ConstraintLayout) rootView, avatarImage, container,
          accountNameText, rankText, rechargeMoneyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
