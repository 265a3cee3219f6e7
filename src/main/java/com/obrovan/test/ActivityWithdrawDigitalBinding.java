/*
 * Ties the withdraw-to-digital-wallet layout to typed view fields. inflate builds the view tree
 * from R.layout.activity_withdraw_digital and hands its root to bind. bind looks up the five child
 * views by ID and builds the binding only if every one exists. Callers then read the public
 * fields, and getRoot() returns the same LinearLayout that bind was given.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

/**
 * Binding for activity_withdraw_digital: the digital wallet withdrawn to, the amount, the fee,
 * the fund password and the submit button.
 */
public final class ActivityWithdrawDigitalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView walletText;

  @NonNull
  public final EditText amountEdit;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final Button submitButton;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * present; no field is ever null.
   */
  private ActivityWithdrawDigitalBinding(@NonNull LinearLayout rootView, @NonNull TextView walletText, @NonNull EditText amountEdit, @NonNull TextView feeText, @NonNull EditText passwordEdit, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.walletText = walletText;
    this.amountEdit = amountEdit;
    this.feeText = feeText;
    this.passwordEdit = passwordEdit;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawDigitalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawDigitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become layout params, and
    // attaching is done separately below. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_withdraw_digital, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawDigitalBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. Breaking out of the labelled block
    // therefore leaves id naming the first missing view, which the error message then reports.
    missingId: {
      id = R.id.withdraw_digital_wallet;
      TextView walletText = rootView.findViewById(id);
      if (walletText == null) {
        break missingId;
      }

      id = R.id.withdraw_digital_amount;
      EditText amountEdit = rootView.findViewById(id);
      if (amountEdit == null) {
        break missingId;
      }

      id = R.id.withdraw_digital_fee;
      TextView feeText = rootView.findViewById(id);
      if (feeText == null) {
        break missingId;
      }

      id = R.id.withdraw_digital_password;
      EditText passwordEdit = rootView.findViewById(id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.withdraw_digital_submit;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root fails here with
      // ClassCastException.
      return new ActivityWithdrawDigitalBinding((LinearLayout) rootView, walletText, amountEdit, feeText, passwordEdit, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
