/*
 * Binds the withdraw-channel chooser layout to its four TextView rows. inflate creates
 * R.layout.activity_withdraw_type and passes its root to bind. bind finds every row by ID and, if
 * any is absent, fails with that ID's resource name.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

/**
 * Binding for activity_withdraw_type: one row per withdraw channel (bank card, WeChat, Alipay,
 * digital currency).
 */
public final class ActivityWithdrawTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bankText;

  @NonNull
  public final TextView wechatText;

  @NonNull
  public final TextView alipayText;

  @NonNull
  public final TextView digitalText;

  /**
   * Reached only from bind, after all four rows were found.
   */
  private ActivityWithdrawTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView bankText, @NonNull TextView wechatText, @NonNull TextView alipayText, @NonNull TextView digitalText) {
    this.rootView = rootView;
    this.bankText = bankText;
    this.wechatText = wechatText;
    this.alipayText = alipayText;
    this.digitalText = digitalText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with the parent used only for layout params. attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_withdraw_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawTypeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the ID that came back null. For
    // example, a layout lacking withdraw_type_alipay reaches the throw with id equal to
    // R.id.withdraw_type_alipay.
    missingId: {
      id = R.id.withdraw_type_bank;
      TextView bankText = rootView.findViewById(id);
      if (bankText == null) {
        break missingId;
      }

      id = R.id.withdraw_type_wechat;
      TextView wechatText = rootView.findViewById(id);
      if (wechatText == null) {
        break missingId;
      }

      id = R.id.withdraw_type_alipay;
      TextView alipayText = rootView.findViewById(id);
      if (alipayText == null) {
        break missingId;
      }

      id = R.id.withdraw_type_digital;
      TextView digitalText = rootView.findViewById(id);
      if (digitalText == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new ActivityWithdrawTypeBinding((LinearLayout) rootView, bankText, wechatText, alipayText, digitalText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
