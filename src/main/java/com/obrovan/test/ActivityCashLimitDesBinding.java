/*
 * Exposes the views of a CashLimitDescBinding under shorter field names. inflate lets
 * CashLimitDescBinding build the tree and then copies each of its fields into this one. getRoot
 * returns the same LinearLayout root, so both bindings refer to one view tree.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.alpha.common.widget.BackButton;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for activity_cash_limit_des under the names CashLimitDesActivity uses: the views are those
 * CashLimitDescBinding looks up.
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

  /**
   * Each field is read from b once, so the mapping holds whatever b held when this binding was
   * built. For example, overTimeText is b.textCashLimitDescription5 and titleBar is
   * b.viewChargeLimitStatusBar.
   */
  private ActivityCashLimitDesBinding(@NonNull CashLimitDescBinding b) {
    this.rootView = b.getRoot();
    this.backButton = b.backChargeLimitDescription;
    this.overTimeLayout = b.layoutCashLimitDescription5;
    this.stripView = b.layoutChargeLimitNavigator;
    this.tip1Text = b.textCashLimitDescription1;
    this.tip2Text = b.textCashLimitDescription2;
    this.tip3Text = b.textCashLimitDescription3;
    this.tip4Text = b.textCashLimitDescription4;
    this.overTimeText = b.textCashLimitDescription5;
    this.titleBar = b.viewChargeLimitStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCashLimitDesBinding inflate(@NonNull LayoutInflater inflater) {
    // Creation goes only through this overload, and the inflation and lookup work is left entirely
    // to CashLimitDescBinding.inflate.
    return new ActivityCashLimitDesBinding(CashLimitDescBinding.inflate(inflater));
  }
}
