/*
 * Holds typed references to the 29 views of fragment_wallet_withdraw, so a screen reaches them
 * without its own lookups. inflate builds the layout and hands its root to bind. bind looks every
 * required id up in turn and either builds the binding through the private constructor or throws,
 * naming the first id it could not find. All public fields are final, and none is null once bind
 * returns.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import com.alpha.common.widget.gridPassword.GridPasswordView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.alpha.tg050201.R;

/**
 * Binding for fragment_wallet_withdraw.
 */
public final class WithdrawBinding implements ViewBinding {
  /**
   * The layout's root, which bind casts to LinearLayout; a root of any other type makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * balanceText through noticeText map, in that order, to the ids wallet_withdraw_balance,
   * wallet_withdraw_balance_switch, wallet_withdraw_converted_balance and wallet_withdraw_notice.
   */
  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView balanceSwitchText;

  @NonNull
  public final TextView convertedBalanceText;

  @NonNull
  public final TextView noticeText;

  /**
   * bankRecycler through bankMoreIcon come from the wallet_withdraw_bank_* ids. bankSelectLayout
   * must be a LinearLayout and the two icons ImageViews in the layout, or the assignment in bind
   * fails.
   */
  @NonNull
  public final RecyclerView bankRecycler;

  @NonNull
  public final LinearLayout bankSelectLayout;

  @NonNull
  public final ImageView bankIcon;

  @NonNull
  public final TextView bankNameText;

  @NonNull
  public final TextView bankNoText;

  @NonNull
  public final ImageView bankMoreIcon;

  /**
   * amountEdit is the only EditText here; amountLabelText and amountUnitText are plain texts found
   * by the wallet_withdraw_amount_* ids.
   */
  @NonNull
  public final TextView amountLabelText;

  @NonNull
  public final TextView amountUnitText;

  @NonNull
  public final EditText amountEdit;

  @NonNull
  public final TextView convertedUnitText;

  /**
   * The LinearLayout fields (convertedAmountLayout, digitalAmountLayout, digitalRateLayout,
   * feeTipLayout) are bound like the texts. Each id is required, and each must be a LinearLayout
   * in the layout.
   */
  @NonNull
  public final LinearLayout convertedAmountLayout;

  @NonNull
  public final TextView convertedAmountText;

  @NonNull
  public final LinearLayout digitalAmountLayout;

  @NonNull
  public final TextView digitalAvailableText;

  @NonNull
  public final LinearLayout digitalRateLayout;

  @NonNull
  public final TextView rateLabelText;

  @NonNull
  public final TextView digitalTotalText;

  @NonNull
  public final TextView digitalConvertedText;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final LinearLayout feeTipLayout;

  @NonNull
  public final TextView feeTipText;

  /**
   * passwordView is a GridPasswordView from the common widget package, bound from
   * wallet_withdraw_password like the rest.
   */
  @NonNull
  public final GridPasswordView passwordView;

  @NonNull
  public final TextView setFundPasswordView;

  /**
   * submitButton must be a Button; any other view class at wallet_withdraw_submit fails the cast
   * in bind.
   */
  @NonNull
  public final Button submitButton;

  /**
   * The arguments are positional and most share the TextView type. Swapping two of them in the
   * call in bind still compiles, yet wires the wrong view to a field, so keep this list and that
   * call in the same order.
   */
  private WithdrawBinding(@NonNull LinearLayout rootView, @NonNull TextView balanceText, @NonNull TextView balanceSwitchText, @NonNull TextView convertedBalanceText, @NonNull TextView noticeText, @NonNull RecyclerView bankRecycler, @NonNull LinearLayout bankSelectLayout, @NonNull ImageView bankIcon, @NonNull TextView bankNameText, @NonNull TextView bankNoText, @NonNull ImageView bankMoreIcon, @NonNull TextView amountLabelText, @NonNull TextView amountUnitText, @NonNull EditText amountEdit, @NonNull TextView convertedUnitText, @NonNull LinearLayout convertedAmountLayout, @NonNull TextView convertedAmountText, @NonNull LinearLayout digitalAmountLayout, @NonNull TextView digitalAvailableText, @NonNull LinearLayout digitalRateLayout, @NonNull TextView rateLabelText, @NonNull TextView digitalTotalText, @NonNull TextView digitalConvertedText, @NonNull TextView feeText, @NonNull LinearLayout feeTipLayout, @NonNull TextView feeTipText, @NonNull GridPasswordView passwordView, @NonNull TextView setFundPasswordView, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.balanceText = balanceText;
    this.balanceSwitchText = balanceSwitchText;
    this.convertedBalanceText = convertedBalanceText;
    this.noticeText = noticeText;
    this.bankRecycler = bankRecycler;
    this.bankSelectLayout = bankSelectLayout;
    this.bankIcon = bankIcon;
    this.bankNameText = bankNameText;
    this.bankNoText = bankNoText;
    this.bankMoreIcon = bankMoreIcon;
    this.amountLabelText = amountLabelText;
    this.amountUnitText = amountUnitText;
    this.amountEdit = amountEdit;
    this.convertedUnitText = convertedUnitText;
    this.convertedAmountLayout = convertedAmountLayout;
    this.convertedAmountText = convertedAmountText;
    this.digitalAmountLayout = digitalAmountLayout;
    this.digitalAvailableText = digitalAvailableText;
    this.digitalRateLayout = digitalRateLayout;
    this.rateLabelText = rateLabelText;
    this.digitalTotalText = digitalTotalText;
    this.digitalConvertedText = digitalConvertedText;
    this.feeText = feeText;
    this.feeTipLayout = feeTipLayout;
    this.feeTipText = feeTipText;
    this.passwordView = passwordView;
    this.setFundPasswordView = setFundPasswordView;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the inflated layout root itself, typed as LinearLayout, never the parent it may have
    // been added to.
    return rootView;
  }

  @NonNull
  public static WithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build the root's layout params, so its layout_
    // attributes are dropped. Use the three-argument form when a parent exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching would make it return the parent
    // instead of the layout's root. The root is added by hand below, so bind still gets the
    // layout's own root.
    View root = inflater.inflate(R.layout.fragment_wallet_withdraw, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the first view that was not found.
    int id;
    // Leaving this labelled block early means a lookup came back null. Falling off its end never
    // happens, since the block ends with a return.
    missingId: {
      id = R.id.wallet_withdraw_balance;
      // findViewById searches the whole subtree of rootView, so these views need not be direct
      // children. A view of the wrong class throws ClassCastException here rather than reaching
      // the missing-id path.
      TextView balanceText = rootView.findViewById(id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.wallet_withdraw_balance_switch;
      TextView balanceSwitchText = rootView.findViewById(id);
      if (balanceSwitchText == null) {
        break missingId;
      }

      id = R.id.wallet_withdraw_converted_balance;
      TextView convertedBalanceText = rootView.findViewById(id);
      if (convertedBalanceText == null) {
        break missingId;
      }

      id = R.id.wallet_withdraw_notice;
      TextView noticeText = rootView.findViewById(id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.wallet_withdraw_bank_recycler;
      RecyclerView bankRecycler = rootView.findViewById(id);
      if (bankRecycler == null) {
        break missingId;
      }

      id = R.id.wallet_withdraw_bank_select;
      LinearLayout bankSelectLayout = rootView.findViewById(id);
      if (bankSelectLayout == null) {
        break missingId;
      }

      id = R.id.wallet_withdraw_bank_icon;
      ImageView bankIcon = rootView.findViewById(id);
      if (bankIcon == null) {
        break missingId;
      }

      id = R.id.wallet_withdraw_bank_name;
      TextView bankNameText = rootView.findViewById(id);
      if (bankNameText == null) {
        break missingId;
      }

      id = R.id.wallet_withdraw_bank_no;
      TextView bankNoText = rootView.findViewById(id);
      if (bankNoText == null) {
        break missingId;
      }

      id = R.id.wallet_withdraw_bank_more;
      ImageView bankMoreIcon = rootView.findViewById(id);
      if (bankMoreIcon == null) {
        break missingId;
      }

      id = R.id.wallet_withdraw_amount_label;
      TextView amountLabelText = rootView.findViewById(id);
      if (amountLabelText == null) {
        break missingId;
      }

      id = R.id.wallet_withdraw_amount_unit;
      TextView amountUnitText = rootView.findViewById(id);
      if (amountUnitText == null) {
        break missingId;
      }

      id = R.id.wallet_withdraw_amount;
      EditText amountEdit = rootView.findViewById(id);
      if (amountEdit == null) {
        break missingId;
      }

      id = R.id.wallet_withdraw_converted_unit;
      TextView convertedUnitText = rootView.findViewById(id);
      if (convertedUnitText == null) {
        break missingId;
      }

      id = R.id.wallet_withdraw_converted_layout;
      LinearLayout convertedAmountLayout = rootView.findViewById(id);
      if (convertedAmountLayout == null) {
        break missingId;
      }

      id = R.id.wallet_withdraw_converted_amount;
      TextView convertedAmountText = rootView.findViewById(id);
      if (convertedAmountText == null) {
        break missingId;
      }

      id = R.id.wallet_withdraw_digital_layout;
      LinearLayout digitalAmountLayout = rootView.findViewById(id);
      if (digitalAmountLayout == null) {
        break missingId;
      }

      id = R.id.wallet_withdraw_digital_available;
      TextView digitalAvailableText = rootView.findViewById(id);
      if (digitalAvailableText == null) {
        break missingId;
      }

      id = R.id.wallet_withdraw_digital_rate_layout;
      LinearLayout digitalRateLayout = rootView.findViewById(id);
      if (digitalRateLayout == null) {
        break missingId;
      }

      id = R.id.wallet_withdraw_rate_label;
      TextView rateLabelText = rootView.findViewById(id);
      if (rateLabelText == null) {
        break missingId;
      }

      id = R.id.wallet_withdraw_digital_total;
      TextView digitalTotalText = rootView.findViewById(id);
      if (digitalTotalText == null) {
        break missingId;
      }

      id = R.id.wallet_withdraw_digital_converted;
      TextView digitalConvertedText = rootView.findViewById(id);
      if (digitalConvertedText == null) {
        break missingId;
      }

      id = R.id.wallet_withdraw_fee;
      TextView feeText = rootView.findViewById(id);
      if (feeText == null) {
        break missingId;
      }

      id = R.id.wallet_withdraw_fee_tip_layout;
      LinearLayout feeTipLayout = rootView.findViewById(id);
      if (feeTipLayout == null) {
        break missingId;
      }

      id = R.id.wallet_withdraw_fee_tip;
      TextView feeTipText = rootView.findViewById(id);
      if (feeTipText == null) {
        break missingId;
      }

      id = R.id.wallet_withdraw_password;
      GridPasswordView passwordView = rootView.findViewById(id);
      if (passwordView == null) {
        break missingId;
      }

      id = R.id.wallet_withdraw_set_fund_password;
      TextView setFundPasswordView = rootView.findViewById(id);
      if (setFundPasswordView == null) {
        break missingId;
      }

      id = R.id.wallet_withdraw_submit;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      // Reached only when all 29 lookups succeeded; the root cast is the last check made.
      return new WithdrawBinding((LinearLayout) rootView, balanceText, balanceSwitchText, convertedBalanceText, noticeText, bankRecycler, bankSelectLayout, bankIcon, bankNameText, bankNoText, bankMoreIcon, amountLabelText, amountUnitText, amountEdit, convertedUnitText, convertedAmountLayout, convertedAmountText, digitalAmountLayout, digitalAvailableText, digitalRateLayout, rateLabelText, digitalTotalText, digitalConvertedText, feeText, feeTipLayout, feeTipText, passwordView, setFundPasswordView, submitButton);
    }
    // getResourceName yields the package:type/entry form. For example, if wallet_withdraw_fee is
    // absent, the lookups through wallet_withdraw_digital_converted pass, id holds the fee id, and
    // the message ends in id/wallet_withdraw_fee.
    String missingId = rootView.getResources().getResourceName(id);
    // The local String missingId and the block label share a spelling, but labels and variables
    // live in separate namespaces, so this compiles.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
