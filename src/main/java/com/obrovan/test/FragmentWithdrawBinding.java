/*
 * Binds the views of the fragment_withdraw layout to typed fields, so a withdrawal screen can
 * reach them without repeated lookups. Callers can call inflate, which builds the layout and hands
 * the new root to bind. They can also pass an already inflated root straight to bind. bind looks
 * up every required id in a fixed order and throws at the first one that is missing. Otherwise it
 * builds one binding whose final fields all point into the same view tree that getRoot returns.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alpha.common.widget.gridPassword.GridPasswordView;
import com.alpha.tg050201.R;

/**
 * Each instance is tied to one inflated tree; binding a new root produces a new instance rather
 * than updating an old one, since every field is final.
 */
public final class FragmentWithdrawBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot to meet the ViewBinding contract; typed as
   * ConstraintLayout because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView availableAmount;

  @NonNull
  public final TextView coinAmount;

  @NonNull
  public final TextView conversionText;

  /**
   * A ConstraintLayout Group applies visibility to all the views it references, so callers can
   * show or hide the whole conversion block through this one object.
   */
  @NonNull
  public final Group conversionTextGroup;

  @NonNull
  public final ConstraintLayout descriptionLayout;

  @NonNull
  public final Group digitalGroup;

  @NonNull
  public final EditText withdrawAmountInput;

  @NonNull
  public final GridPasswordView fundPasswordView;

  @NonNull
  public final ImageView accountTypeIcon;

  @NonNull
  public final ConstraintLayout accountInfoLayout;

  /**
   * Typed as plain View, so only View methods are reachable without a cast; bind accepts any
   * widget found under this id.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView localCurrency;

  @NonNull
  public final TextView longPressConversionText;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Also held as a plain View despite its name, so callers need a cast before using any TextView
   * methods.
   */
  @NonNull
  public final View setFundPasswordText;

  @NonNull
  public final TextView cashBankPoundagePercent;

  @NonNull
  public final TextView cashBankQuantity;

  @NonNull
  public final TextView cashPoundage;

  @NonNull
  public final TextView withdrawWayAmount;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final TextView accountNo;

  @NonNull
  public final TextView currencyUnit;

  @NonNull
  public final TextView unit;

  @NonNull
  public final TextView usdCurrencyUnit;

  @NonNull
  public final TextView withdrawAmount;

  @NonNull
  public final TextView withdrawButton;

  @NonNull
  public final TextView usdCurrency;

  private FragmentWithdrawBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountBalanceText, @NonNull ImageView arrowImage,
      @NonNull TextView availableAmount, @NonNull TextView coinAmount,
      @NonNull TextView conversionText, @NonNull Group conversionTextGroup,
      @NonNull ConstraintLayout descriptionLayout, @NonNull Group digitalGroup,
      @NonNull EditText withdrawAmountInput, @NonNull GridPasswordView fundPasswordView,
      @NonNull ImageView accountTypeIcon, @NonNull ImageView amountLine,
      @NonNull ImageView fundPasswordLine, @NonNull ImageView withdrawWayLine,
      @NonNull ConstraintLayout accountInfoLayout, @NonNull View line,
      @NonNull TextView localCurrency, @NonNull TextView longPressConversionText,
      @NonNull RecyclerView recycler, @NonNull View setFundPasswordText,
      @NonNull TextView cashBankPoundagePercent, @NonNull TextView cashBankQuantity,
      @NonNull TextView cashPoundage, @NonNull TextView withdrawWayAmount,
      @NonNull TextView accountName, @NonNull TextView accountNo,
      @NonNull TextView availableAmountText, @NonNull TextView coinAmountText,
      @NonNull TextView currencyUnit, @NonNull TextView fundPasswordDescription,
      @NonNull TextView unit, @NonNull TextView usdCurrencyUnit,
      @NonNull TextView withdrawAmount, @NonNull TextView withdrawButton,
      @NonNull TextView withdrawWay, @NonNull TextView usdCurrency,
      @NonNull ConstraintLayout withdrawAmountLayout) {
    // Argument position, not parameter name, decides which view lands in which field, so
    // reordering parameters here also means reordering the call in bind.
    this.rootLayout = rootView;
    this.arrowImage = arrowImage;
    this.availableAmount = availableAmount;
    this.coinAmount = coinAmount;
    this.conversionText = conversionText;
    this.conversionTextGroup = conversionTextGroup;
    this.descriptionLayout = descriptionLayout;
    this.digitalGroup = digitalGroup;
    this.withdrawAmountInput = withdrawAmountInput;
    this.fundPasswordView = fundPasswordView;
    this.accountTypeIcon = accountTypeIcon;
    this.accountInfoLayout = accountInfoLayout;
    this.line = line;
    this.localCurrency = localCurrency;
    this.longPressConversionText = longPressConversionText;
    this.recycler = recycler;
    this.setFundPasswordText = setFundPasswordText;
    this.cashBankPoundagePercent = cashBankPoundagePercent;
    this.cashBankQuantity = cashBankQuantity;
    this.cashPoundage = cashPoundage;
    this.withdrawWayAmount = withdrawWayAmount;
    this.accountName = accountName;
    this.accountNo = accountNo;
    this.currencyUnit = currencyUnit;
    this.unit = unit;
    this.usdCurrencyUnit = usdCurrencyUnit;
    this.withdrawAmount = withdrawAmount;
    this.withdrawButton = withdrawButton;
    this.usdCurrency = usdCurrency;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance that bind received, so the whole tree is reachable from it.
    return rootLayout;
  }

  /**
   * When attachToParent is false, parent still goes to the inflater so that the root's layout
   * params are built for that container.
   */
  @NonNull
  public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root view. With true, the
    // inflater would return parent instead and bind would search from the wrong view, so attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.fragment_withdraw, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must be non-null in that case despite
      // its @Nullable mark.
      parent.addView(root);
    }
    // Binding happens after attaching, so if bind throws, the inflated tree has already been added
    // to parent.
    return bind(root);
  }

  /**
   * findViewById searches the view and all its descendants, so the ids may sit at any depth under
   * rootView. rootView itself must be a ConstraintLayout, or the final cast throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentWithdrawBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the id of the failed lookup after a
    // break.
    int id;
    // Each step sets id before searching, so breaking out leaves id naming exactly the first view
    // that was not found. Lookups after that one are never run, so only one missing view is
    // reported per call.
    missingId: {
      id = R.id.account_balance_text;
      TextView accountBalanceText = rootView.findViewById(id);
      if (accountBalanceText == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrowImage = rootView.findViewById(id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.available_amount;
      TextView availableAmount = rootView.findViewById(id);
      if (availableAmount == null) {
        break missingId;
      }

      id = R.id.coin_amount;
      TextView coinAmount = rootView.findViewById(id);
      if (coinAmount == null) {
        break missingId;
      }

      id = R.id.conversion_text;
      TextView conversionText = rootView.findViewById(id);
      if (conversionText == null) {
        break missingId;
      }

      id = R.id.conversion_text_group;
      Group conversionTextGroup = rootView.findViewById(id);
      if (conversionTextGroup == null) {
        break missingId;
      }

      id = R.id.description_layout;
      ConstraintLayout descriptionLayout = rootView.findViewById(id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.digital_group;
      Group digitalGroup = rootView.findViewById(id);
      if (digitalGroup == null) {
        break missingId;
      }

      id = R.id.et_withdraw_amount;
      EditText withdrawAmountInput = rootView.findViewById(id);
      if (withdrawAmountInput == null) {
        break missingId;
      }

      id = R.id.gpv_cash_fund_password;
      GridPasswordView fundPasswordView = rootView.findViewById(id);
      if (fundPasswordView == null) {
        break missingId;
      }

      id = R.id.iv_account_type;
      ImageView accountTypeIcon = rootView.findViewById(id);
      if (accountTypeIcon == null) {
        break missingId;
      }

      id = R.id.iv_amount_line;
      ImageView amountLine = rootView.findViewById(id);
      if (amountLine == null) {
        break missingId;
      }

      id = R.id.iv_fund_password_line;
      ImageView fundPasswordLine = rootView.findViewById(id);
      if (fundPasswordLine == null) {
        break missingId;
      }

      id = R.id.iv_withdraw_way_line;
      ImageView withdrawWayLine = rootView.findViewById(id);
      if (withdrawWayLine == null) {
        break missingId;
      }

      id = R.id.layout_account_info;
      ConstraintLayout accountInfoLayout = rootView.findViewById(id);
      if (accountInfoLayout == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.local_currency;
      TextView localCurrency = rootView.findViewById(id);
      if (localCurrency == null) {
        break missingId;
      }

      id = R.id.long_press_conversion_text;
      TextView longPressConversionText = rootView.findViewById(id);
      if (longPressConversionText == null) {
        break missingId;
      }

      // Example: if every id before this one resolves but recycler is absent, the break here
      // leaves id equal to R.id.recycler. The lookups from set_fund_password_text onward are then
      // skipped.
      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.set_fund_password_text;
      View setFundPasswordText = rootView.findViewById(id);
      if (setFundPasswordText == null) {
        break missingId;
      }

      id = R.id.text_cash_bank_poundage_percent;
      TextView cashBankPoundagePercent = rootView.findViewById(id);
      if (cashBankPoundagePercent == null) {
        break missingId;
      }

      id = R.id.text_cash_bank_quantity;
      TextView cashBankQuantity = rootView.findViewById(id);
      if (cashBankQuantity == null) {
        break missingId;
      }

      id = R.id.text_cash_poundage;
      TextView cashPoundage = rootView.findViewById(id);
      if (cashPoundage == null) {
        break missingId;
      }

      id = R.id.text_withdraw_way_amount;
      TextView withdrawWayAmount = rootView.findViewById(id);
      if (withdrawWayAmount == null) {
        break missingId;
      }

      id = R.id.tv_account_name;
      TextView accountName = rootView.findViewById(id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.tv_account_no;
      TextView accountNo = rootView.findViewById(id);
      if (accountNo == null) {
        break missingId;
      }

      id = R.id.tv_available_amount;
      TextView availableAmountText = rootView.findViewById(id);
      if (availableAmountText == null) {
        break missingId;
      }

      id = R.id.tv_coin_amount;
      TextView coinAmountText = rootView.findViewById(id);
      if (coinAmountText == null) {
        break missingId;
      }

      id = R.id.tv_currency_unit;
      TextView currencyUnit = rootView.findViewById(id);
      if (currencyUnit == null) {
        break missingId;
      }

      id = R.id.tv_fund_password_description;
      TextView fundPasswordDescription = rootView.findViewById(id);
      if (fundPasswordDescription == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView unit = rootView.findViewById(id);
      if (unit == null) {
        break missingId;
      }

      id = R.id.tv_usd_currency_unit;
      TextView usdCurrencyUnit = rootView.findViewById(id);
      if (usdCurrencyUnit == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_amount;
      TextView withdrawAmount = rootView.findViewById(id);
      if (withdrawAmount == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_button;
      TextView withdrawButton = rootView.findViewById(id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_way;
      TextView withdrawWay = rootView.findViewById(id);
      if (withdrawWay == null) {
        break missingId;
      }

      id = R.id.usd_currency;
      TextView usdCurrency = rootView.findViewById(id);
      if (usdCurrency == null) {
        break missingId;
      }

      id = R.id.v_withdraw_amount;
      ConstraintLayout withdrawAmountLayout = rootView.findViewById(id);
      if (withdrawAmountLayout == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null; the cast assumes the layout's root
      // element is a ConstraintLayout.
      return new FragmentWithdrawBinding((ConstraintLayout) rootView, accountBalanceText, arrowImage,
          availableAmount, coinAmount, conversionText, conversionTextGroup, descriptionLayout,
          digitalGroup, withdrawAmountInput, fundPasswordView, accountTypeIcon, amountLine,
          fundPasswordLine, withdrawWayLine, accountInfoLayout, line, localCurrency,
          longPressConversionText, recycler, setFundPasswordText, cashBankPoundagePercent,
          cashBankQuantity, cashPoundage, withdrawWayAmount, accountName, accountNo,
          availableAmountText, coinAmountText, currencyUnit, fundPasswordDescription, unit,
          usdCurrencyUnit, withdrawAmount, withdrawButton, withdrawWay, usdCurrency,
          withdrawAmountLayout);
    }
    // getResourceName turns the int id into its full name in package:type/entry form, such as a
    // name ending in id/recycler, so the message names the missing view instead of a number. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull return of both bind and inflate
    // true for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
