package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.alpha.common.widget.BackButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.alpha.tg050201.R;

/**
 * Binding for activity_cash_limit_des.
 */
public final class ActivityCashLimitDesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BackButton backButton;

  @NonNull
  public final LinearLayout overTimeLayout;

  @NonNull
  public final RelativeLayout stripView;

  @NonNull
  public final TextView tip1Text;

  @NonNull
  public final TextView tip2Text;

  @NonNull
  public final TextView tip3Text;

  @NonNull
  public final TextView tip4Text;

  @NonNull
  public final TextView overTimeText;

  @NonNull
  public final View titleBar;

  private ActivityCashLimitDesBinding(@NonNull LinearLayout rootView, @NonNull BackButton backButton, @NonNull LinearLayout overTimeLayout, @NonNull RelativeLayout stripView, @NonNull TextView tip1Text, @NonNull TextView tip2Text, @NonNull TextView tip3Text, @NonNull TextView tip4Text, @NonNull TextView overTimeText, @NonNull View titleBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.overTimeLayout = overTimeLayout;
    this.stripView = stripView;
    this.tip1Text = tip1Text;
    this.tip2Text = tip2Text;
    this.tip3Text = tip3Text;
    this.tip4Text = tip4Text;
    this.overTimeText = overTimeText;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCashLimitDesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashLimitDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cash_limit_des, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCashLimitDesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_charge_limit_description;
      BackButton backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.layout_cash_limit_description5;
      LinearLayout overTimeLayout = rootView.findViewById(id);
      if (overTimeLayout == null) {
        break missingId;
      }

      id = R.id.layout_charge_limit_navigator;
      RelativeLayout stripView = rootView.findViewById(id);
      if (stripView == null) {
        break missingId;
      }

      id = R.id.text_cash_limit_description1;
      TextView tip1Text = rootView.findViewById(id);
      if (tip1Text == null) {
        break missingId;
      }

      id = R.id.text_cash_limit_description2;
      TextView tip2Text = rootView.findViewById(id);
      if (tip2Text == null) {
        break missingId;
      }

      id = R.id.text_cash_limit_description3;
      TextView tip3Text = rootView.findViewById(id);
      if (tip3Text == null) {
        break missingId;
      }

      id = R.id.text_cash_limit_description4;
      TextView tip4Text = rootView.findViewById(id);
      if (tip4Text == null) {
        break missingId;
      }

      id = R.id.text_cash_limit_description5;
      TextView overTimeText = rootView.findViewById(id);
      if (overTimeText == null) {
        break missingId;
      }

      id = R.id.view_charge_limit_status_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityCashLimitDesBinding((LinearLayout) rootView, backButton, overTimeLayout, stripView, tip1Text, tip2Text, tip3Text, tip4Text, overTimeText, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
