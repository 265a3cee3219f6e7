/*
 * Binds activity_withdraw to twenty-one typed fields covering the header, the chosen account, an
 * add-account entry, a card list, the amount and fee texts, a GridPasswordView and the submit
 * Button. inflate creates the tree from the layout. bind then searches below its root one ID at a
 * time, in declaration order, and throws a NullPointerException naming the first ID not found. The
 * finished object only stores references and is never modified after construction.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.alpha.common.widget.gridPassword.GridPasswordView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.alpha.tg050201.R;

/**
 * Binding for activity_withdraw.
 */
public final class ActivityWithdrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain View, so any widget type may carry R.id.withdraw_header_view; headerBackground, by
   * contrast, must be a LinearLayout.
   */
  @NonNull
  public final View headerView;

  @NonNull
  public final LinearLayout headerBackground;

  /**
   * Found through R.id.iv_back, the same ID ActivityPrivateChatBinding uses. IDs are shared across
   * the app, but each bind searches only below its own root, so the two layouts do not collide.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView accountTypeText;

  @NonNull
  public final TextView userInfoText;

  @NonNull
  public final LinearLayout accountSectionLayout;

  @NonNull
  public final ImageView accountIcon;

  @NonNull
  public final TextView accountNameText;

  @NonNull
  public final TextView bankNoText;

  /**
   * Bound to R.id.layout_add_new, whose name does not follow the withdraw_ prefix of most IDs
   * here.
   */
  @NonNull
  public final LinearLayout addAccountLayout;

  @NonNull
  public final ImageView addAccountIcon;

  @NonNull
  public final TextView addAccountText;

  @NonNull
  public final RecyclerView cardsRecycler;

  @NonNull
  public final EditText amountEdit;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView feeHintText;

  @NonNull
  public final TextView limitTipText;

  /**
   * Looked up with R.id.text_cash_limit_description.
   */
  @NonNull
  public final TextView cashLimitDesText;

  /**
   * The password grid widget, found under R.id.gpv_cash_fund_password; the view there must be a
   * GridPasswordView or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final GridPasswordView passwordView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button submitButton;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null;
   * the fields are final and public for direct access.
   */
  private ActivityWithdrawBinding(@NonNull LinearLayout rootView, @NonNull View headerView, @NonNull LinearLayout headerBackground, @NonNull ImageView backButton, @NonNull TextView accountTypeText, @NonNull TextView userInfoText, @NonNull LinearLayout accountSectionLayout, @NonNull ImageView accountIcon, @NonNull TextView accountNameText, @NonNull TextView bankNoText, @NonNull LinearLayout addAccountLayout, @NonNull ImageView addAccountIcon, @NonNull TextView addAccountText, @NonNull RecyclerView cardsRecycler, @NonNull EditText amountEdit, @NonNull TextView feeText, @NonNull TextView feeHintText, @NonNull TextView limitTipText, @NonNull TextView cashLimitDesText, @NonNull GridPasswordView passwordView, @NonNull TextView messageText, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.headerBackground = headerBackground;
    this.backButton = backButton;
    this.accountTypeText = accountTypeText;
    this.userInfoText = userInfoText;
    this.accountSectionLayout = accountSectionLayout;
    this.accountIcon = accountIcon;
    this.accountNameText = accountNameText;
    this.bankNoText = bankNoText;
    this.addAccountLayout = addAccountLayout;
    this.addAccountIcon = addAccountIcon;
    this.addAccountText = addAccountText;
    this.cardsRecycler = cardsRecycler;
    this.amountEdit = amountEdit;
    this.feeText = feeText;
    this.feeHintText = feeHintText;
    this.limitTipText = limitTipText;
    this.cashLimitDesText = cashLimitDesText;
    this.passwordView = passwordView;
    this.messageText = messageText;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout root instead of parent, which is the view bind
    // must search and cast. A given parent still supplies LayoutParams, and addView below attaches
    // on request.
    View root = inflater.inflate(R.layout.activity_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawBinding bind(@NonNull View rootView) {
    int id;
    // Each step first assigns id, then searches; a null result breaks out of the block with id
    // still naming that view, so the error path needs no per-view code.
    missingId: {
      id = R.id.withdraw_header_view;
      View headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.withdraw_header_background;
      LinearLayout headerBackground = rootView.findViewById(id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.withdraw_account_type_text;
      TextView accountTypeText = rootView.findViewById(id);
      if (accountTypeText == null) {
        break missingId;
      }

      id = R.id.withdraw_user_info_text;
      TextView userInfoText = rootView.findViewById(id);
      if (userInfoText == null) {
        break missingId;
      }

      id = R.id.withdraw_account_section;
      LinearLayout accountSectionLayout = rootView.findViewById(id);
      if (accountSectionLayout == null) {
        break missingId;
      }

      id = R.id.withdraw_account_icon;
      ImageView accountIcon = rootView.findViewById(id);
      if (accountIcon == null) {
        break missingId;
      }

      id = R.id.withdraw_account_name_text;
      TextView accountNameText = rootView.findViewById(id);
      if (accountNameText == null) {
        break missingId;
      }

      id = R.id.withdraw_bank_no_text;
      TextView bankNoText = rootView.findViewById(id);
      if (bankNoText == null) {
        break missingId;
      }

      id = R.id.layout_add_new;
      LinearLayout addAccountLayout = rootView.findViewById(id);
      if (addAccountLayout == null) {
        break missingId;
      }

      id = R.id.withdraw_add_account_icon;
      ImageView addAccountIcon = rootView.findViewById(id);
      if (addAccountIcon == null) {
        break missingId;
      }

      id = R.id.withdraw_add_account_text;
      TextView addAccountText = rootView.findViewById(id);
      if (addAccountText == null) {
        break missingId;
      }

      // Only found here; no adapter or layout manager is set on it by this class.
      id = R.id.withdraw_cards_recycler;
      RecyclerView cardsRecycler = rootView.findViewById(id);
      if (cardsRecycler == null) {
        break missingId;
      }

      id = R.id.withdraw_amount_edit;
      EditText amountEdit = rootView.findViewById(id);
      if (amountEdit == null) {
        break missingId;
      }

      id = R.id.withdraw_fee_text;
      TextView feeText = rootView.findViewById(id);
      if (feeText == null) {
        break missingId;
      }

      id = R.id.withdraw_fee_hint_text;
      TextView feeHintText = rootView.findViewById(id);
      if (feeHintText == null) {
        break missingId;
      }

      id = R.id.withdraw_limit_tip_text;
      TextView limitTipText = rootView.findViewById(id);
      if (limitTipText == null) {
        break missingId;
      }

      id = R.id.text_cash_limit_description;
      TextView cashLimitDesText = rootView.findViewById(id);
      if (cashLimitDesText == null) {
        break missingId;
      }

      id = R.id.gpv_cash_fund_password;
      GridPasswordView passwordView = rootView.findViewById(id);
      if (passwordView == null) {
        break missingId;
      }

      id = R.id.withdraw_message_text;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.withdraw_submit_button;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      // The argument order must follow the constructor exactly. Many neighbours are TextViews or
      // ImageViews, so a swapped pair compiles and silently binds the wrong view.
      return new ActivityWithdrawBinding((LinearLayout) rootView, headerView, headerBackground, backButton, accountTypeText, userInfoText, accountSectionLayout, accountIcon, accountNameText, bankNoText, addAccountLayout, addAccountIcon, addAccountText, cardsRecycler, amountEdit, feeText, feeHintText, limitTipText, cashLimitDesText, passwordView, messageText, submitButton);
    }
    // Example: a layout lacking withdraw_fee_hint_text passes the first fifteen lookups and breaks
    // with id = R.id.withdraw_fee_hint_text, so the message ends in that entry name; limitTipText
    // onward is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
