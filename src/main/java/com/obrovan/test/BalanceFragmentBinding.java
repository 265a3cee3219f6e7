/*
 * Binds the fragment_charge_type layout to typed view references. inflate builds the view tree and
 * hands it to bind. bind looks up every required child by id and throws as soon as one is absent.
 * The resulting object holds the root and a subset of the children as final fields, so callers
 * reach views without repeated lookups. Instances come only from the two static factories because
 * the constructor is private.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alpha.common.widget.DragFloatImage;
import com.alpha.tg050201.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Provide view bindings for the {@code fragment_charge_type} layout.
 */
public final class BalanceFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to ConstraintLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the appbar_charge_type id, not under a name matching the field.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout hasLoginLayout;

  @NonNull
  public final ImageView chargeTypeAvatar;

  @NonNull
  public final ImageView personalBalanceImage;

  /**
   * The lookup is assigned to a DragFloatImage, so the view under iv_drop_down must be that class
   * or a subclass, or a ClassCastException is thrown.
   */
  @NonNull
  public final DragFloatImage dropDownIcon;

  /**
   * Held as a plain View, so any view type under login_register_top satisfies the lookup.
   */
  @NonNull
  public final View loginRegisterTop;

  @NonNull
  public final RecyclerView chargeTypeRecycler;

  @NonNull
  public final TextView chargeTypeAmount;

  @NonNull
  public final TextView chargeTypeUsername;

  @NonNull
  public final TextView chargeTypeYuan;

  /**
   * Found under the un_login_layout id and held as a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout unLoginLayout;

  /**
   * Receives every view that bind verifies but stores only the root and eleven children. The
   * others, such as cardViewLayout, description and tv1, must exist for bind to succeed, yet they
   * cannot be reached afterwards.
   */
  private BalanceFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CardView cardViewLayout, @NonNull TextView description,
      @NonNull LinearLayout hasLoginLayout, @NonNull ImageView image1,
      @NonNull ImageView chargeTypeAvatar, @NonNull ImageView personalBalanceImage,
      @NonNull DragFloatImage dropDownIcon, @NonNull ImageView unLoginAvatar,
      @NonNull CardView layout1, @NonNull ConstraintLayout layout2, @NonNull View loginRegisterTop,
      @NonNull RecyclerView chargeTypeRecycler, @NonNull TextView text2,
      @NonNull TextView chargeTypeAmount, @NonNull TextView chargeTypeAmountLabel,
      @NonNull TextView chargeTypeUsername, @NonNull TextView chargeTypeYuan,
      @NonNull TextView textDivider, @NonNull TextView textPersonalCenterLogin,
      @NonNull TextView textPersonalCenterRegister, @NonNull TextView tv1,
      @NonNull ConstraintLayout unLoginLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.hasLoginLayout = hasLoginLayout;
    this.chargeTypeAvatar = chargeTypeAvatar;
    this.personalBalanceImage = personalBalanceImage;
    this.dropDownIcon = dropDownIcon;
    this.loginRegisterTop = loginRegisterTop;
    this.chargeTypeRecycler = chargeTypeRecycler;
    this.chargeTypeAmount = chargeTypeAmount;
    this.chargeTypeUsername = chargeTypeUsername;
    this.chargeTypeYuan = chargeTypeYuan;
    this.unLoginLayout = unLoginLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout params. It also makes
    // inflate return the new view itself rather than the parent, and bind needs that view as its
    // root.
    View root = inflater.inflate(R.layout.fragment_charge_type, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation gives the same tree as attaching inside inflate, while
      // root keeps pointing at the layout's own top view.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  
  public static BalanceFragmentBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when the labeled block is left early it holds the id of the first
    // missing view for the error message.
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the throw
    // below. Reaching the return means every lookup found its view.
    missingId: {
      id = R.id.appbar_charge_type;
      // Lookups run in this fixed order, which decides which id is reported when several views are
      // missing.
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.card_view_layout;
      CardView cardViewLayout = rootView.findViewById(id);
      if (cardViewLayout == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.has_login_layout;
      LinearLayout hasLoginLayout = rootView.findViewById(id);
      if (hasLoginLayout == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image_charge_type_avatar;
      ImageView chargeTypeAvatar = rootView.findViewById(id);
      if (chargeTypeAvatar == null) {
        break missingId;
      }

      id = R.id.image_personal_balance;
      ImageView personalBalanceImage = rootView.findViewById(id);
      if (personalBalanceImage == null) {
        break missingId;
      }

      id = R.id.iv_drop_down;
      DragFloatImage dropDownIcon = rootView.findViewById(id);
      if (dropDownIcon == null) {
        break missingId;
      }

      id = R.id.iv_unlogin_avatar;
      ImageView unLoginAvatar = rootView.findViewById(id);
      if (unLoginAvatar == null) {
        break missingId;
      }

      id = R.id.layout_1;
      CardView layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout_2;
      ConstraintLayout layout2 = rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.login_register_top;
      View loginRegisterTop = rootView.findViewById(id);
      if (loginRegisterTop == null) {
        break missingId;
      }

      id = R.id.recycler_charge_type;
      RecyclerView chargeTypeRecycler = rootView.findViewById(id);
      if (chargeTypeRecycler == null) {
        break missingId;
      }

      // Unlike every other lookup here, this id is taken from a separate R class rather than the
      // app's own.
      id = io.rong.imkit.R.id.text2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text_charge_type_amount;
      TextView chargeTypeAmount = rootView.findViewById(id);
      if (chargeTypeAmount == null) {
        break missingId;
      }

      id = R.id.text_charge_type_amount_label;
      TextView chargeTypeAmountLabel = rootView.findViewById(id);
      if (chargeTypeAmountLabel == null) {
        break missingId;
      }

      id = R.id.text_charge_type_username;
      TextView chargeTypeUsername = rootView.findViewById(id);
      if (chargeTypeUsername == null) {
        break missingId;
      }

      id = R.id.text_charge_type_yuan;
      TextView chargeTypeYuan = rootView.findViewById(id);
      if (chargeTypeYuan == null) {
        break missingId;
      }

      id = R.id.text_divider;
      TextView textDivider = rootView.findViewById(id);
      if (textDivider == null) {
        break missingId;
      }

      id = R.id.text_personal_center_login;
      TextView textPersonalCenterLogin = rootView.findViewById(id);
      if (textPersonalCenterLogin == null) {
        break missingId;
      }

      id = R.id.text_personal_center_register;
      TextView textPersonalCenterRegister = rootView.findViewById(id);
      if (textPersonalCenterRegister == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.un_login_layout;
      ConstraintLayout unLoginLayout = rootView.findViewById(id);
      if (unLoginLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after all
      // children were found.
      return new BalanceFragmentBinding((ConstraintLayout) rootView, appBar, cardViewLayout,
          description, hasLoginLayout, image1, chargeTypeAvatar, personalBalanceImage,
          dropDownIcon, unLoginAvatar, layout1, layout2, loginRegisterTop, chargeTypeRecycler,
          text2, chargeTypeAmount, chargeTypeAmountLabel, chargeTypeUsername, chargeTypeYuan,
          textDivider, textPersonalCenterLogin, textPersonalCenterRegister, tv1, unLoginLayout);
    }
    // getResourceName turns the numeric id into its package:type/name string, such as one ending
    // in id/has_login_layout, so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
