package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.alpha.tg050201.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding for charge_type.
 */
public final class ChargeTypeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView recordButton;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView accountText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final ImageView expandArrow;

  @NonNull
  public final RecyclerView recyclerView;

  private ChargeTypeBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView backButton, @NonNull TextView recordButton, @NonNull AppBarLayout appBar, @NonNull ImageView avatarImage, @NonNull TextView accountText, @NonNull TextView balanceText, @NonNull TextView extraText, @NonNull ImageView expandArrow, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.recordButton = recordButton;
    this.appBar = appBar;
    this.avatarImage = avatarImage;
    this.accountText = accountText;
    this.balanceText = balanceText;
    this.extraText = extraText;
    this.expandArrow = expandArrow;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChargeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.charge_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargeTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.type_back;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.type_record;
      TextView recordButton = rootView.findViewById(id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.charge_type_app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.charge_type_avatar;
      ImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.charge_type_account;
      TextView accountText = rootView.findViewById(id);
      if (accountText == null) {
        break missingId;
      }

      id = R.id.charge_type_balance;
      TextView balanceText = rootView.findViewById(id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.charge_type_extra;
      TextView extraText = rootView.findViewById(id);
      if (extraText == null) {
        break missingId;
      }

      id = R.id.charge_type_expand_arrow;
      ImageView expandArrow = rootView.findViewById(id);
      if (expandArrow == null) {
        break missingId;
      }

      id = R.id.charge_type_recycler;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ChargeTypeBinding((CoordinatorLayout) rootView, backButton, recordButton, appBar, avatarImage, accountText, balanceText, extraText, expandArrow, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
