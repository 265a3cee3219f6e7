/*
 * Binds the views of the fragment_chat_rank_child layout to typed fields: three numbered slots of
 * avatar, username and amount views, plus a title image, a charge amount, a gradient image, a
 * no-data text and a RecyclerView. inflate builds the view tree and hands it to bind. bind looks
 * up every required child by id and constructs the binding only when all of them are found;
 * otherwise it throws, naming the first missing id. Callers then reach the children through the
 * public fields and the root through getRoot.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

public final class ChatRankChildBinding implements ViewBinding {
  /**
   * The root of the inflated layout. bind casts the view it is given to ConstraintLayout, so the
   * layout's root element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is set from a successful findViewById in bind, so it is non-null once
   * the binding exists.
   */
  @NonNull
  public final TextView amountNo1;

  @NonNull
  public final TextView amountNo2;

  @NonNull
  public final TextView amountNo3;

  @NonNull
  public final ImageView avatarNo1;

  @NonNull
  public final ImageView avatarNo2;

  @NonNull
  public final ImageView avatarNo3;

  @NonNull
  public final TextView chargeAmount;

  @NonNull
  public final ImageView gradient;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final ImageView itemTitle;

  @NonNull
  public final RecyclerView recyclerCommon;

  @NonNull
  public final TextView usernameNo1;

  @NonNull
  public final TextView usernameNo2;

  @NonNull
  public final TextView usernameNo3;

  /**
   * Private, so instances come only from bind, which has already confirmed that each view exists.
   */
  private ChatRankChildBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountNo1,
      @NonNull TextView amountNo2, @NonNull TextView amountNo3, @NonNull ImageView avatarNo1,
      @NonNull ImageView avatarNo2, @NonNull ImageView avatarNo3, @NonNull ImageView bg,
      @NonNull TextView chargeAmount, @NonNull ImageView gradient, @NonNull Guideline guideline,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull Guideline guideline4, @NonNull Guideline guideline5, @NonNull ImageView itemTitle,
      @NonNull ImageView ivBgNo1, @NonNull ImageView ivBgNo2, @NonNull ImageView ivBgNo3,
      @NonNull TextView noDataText, @NonNull TextView rank, @NonNull RecyclerView recyclerCommon,
      @NonNull TextView username, @NonNull TextView usernameNo1, @NonNull TextView usernameNo2,
      @NonNull TextView usernameNo3) {
    this.rootView = rootView;
    this.amountNo1 = amountNo1;
    this.itemTitle = itemTitle;
    this.amountNo2 = amountNo2;
    this.amountNo3 = amountNo3;
    this.avatarNo1 = avatarNo1;
    this.avatarNo2 = avatarNo2;
    this.avatarNo3 = avatarNo3;
    this.chargeAmount = chargeAmount;
    this.gradient = gradient;
    this.noDataText = noDataText;
    this.recyclerCommon = recyclerCommon;
    this.usernameNo1 = usernameNo1;
    this.usernameNo2 = usernameNo2;
    this.usernameNo3 = usernameNo3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching and adds the root afterwards when asked, so both cases share the
   * bind path. parent must be non-null when attachToParent is true, or addView is called on null.
   */
  @NonNull
  public static ChatRankChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat_rank_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in a fixed order and returns a binding only if every lookup succeeds.
   */
  @NonNull
  public static ChatRankChildBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id looked up, so a break leaves it naming the missing view. For
    // example, if avatar_no2 is absent, lookups stop there and the message reports avatar_no2.
    missingId: {
      id = R.id.amount_no1;
      TextView amountNo1 = rootView.findViewById(id);
      if (amountNo1 == null) {
        break missingId;
      }

      id = R.id.amount_no2;
      TextView amountNo2 = rootView.findViewById(id);
      if (amountNo2 == null) {
        break missingId;
      }

      id = R.id.amount_no3;
      TextView amountNo3 = rootView.findViewById(id);
      if (amountNo3 == null) {
        break missingId;
      }

      id = R.id.avatar_no1;
      ImageView avatarNo1 = rootView.findViewById(id);
      if (avatarNo1 == null) {
        break missingId;
      }

      id = R.id.avatar_no2;
      ImageView avatarNo2 = rootView.findViewById(id);
      if (avatarNo2 == null) {
        break missingId;
      }

      id = R.id.avatar_no3;
      ImageView avatarNo3 = rootView.findViewById(id);
      if (avatarNo3 == null) {
        break missingId;
      }

      // Views with no field here, such as bg, the guidelines, the iv_bg images, rank and username,
      // must still exist, or binding fails.
      id = R.id.bg;
      ImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.charge_amount;
      TextView chargeAmount = rootView.findViewById(id);
      if (chargeAmount == null) {
        break missingId;
      }

      id = R.id.gradient;
      ImageView gradient = rootView.findViewById(id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = rootView.findViewById(id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = rootView.findViewById(id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = rootView.findViewById(id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.item_title;
      ImageView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.iv_bg_no1;
      ImageView ivBgNo1 = rootView.findViewById(id);
      if (ivBgNo1 == null) {
        break missingId;
      }

      id = R.id.iv_bg_no2;
      ImageView ivBgNo2 = rootView.findViewById(id);
      if (ivBgNo2 == null) {
        break missingId;
      }

      id = R.id.iv_bg_no3;
      ImageView ivBgNo3 = rootView.findViewById(id);
      if (ivBgNo3 == null) {
        break missingId;
      }

      id = R.id.no_data_text;
      TextView noDataText = rootView.findViewById(id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = rootView.findViewById(id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.recycler_common;
      RecyclerView recyclerCommon = rootView.findViewById(id);
      if (recyclerCommon == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = rootView.findViewById(id);
      if (username == null) {
        break missingId;
      }

      id = R.id.username_no1;
      TextView usernameNo1 = rootView.findViewById(id);
      if (usernameNo1 == null) {
        break missingId;
      }

      id = R.id.username_no2;
      TextView usernameNo2 = rootView.findViewById(id);
      if (usernameNo2 == null) {
        break missingId;
      }

      id = R.id.username_no3;
      TextView usernameNo3 = rootView.findViewById(id);
      if (usernameNo3 == null) {
        break missingId;
      }

      // The view passed in must itself be a ConstraintLayout. Any other type throws
      // ClassCastException, even after every lookup has succeeded.
      return new ChatRankChildBinding((ConstraintLayout) rootView, amountNo1, amountNo2, amountNo3,
          avatarNo1, avatarNo2, avatarNo3, bg, chargeAmount, gradient, guideline, guideline1,
          guideline2, guideline3, guideline4, guideline5, itemTitle, ivBgNo1, ivBgNo2, ivBgNo3,
          noDataText, rank, recyclerCommon, username, usernameNo1, usernameNo2, usernameNo3);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
