/*
 * Inflates item_wallet_bank_card, or wraps a given view, and resolves eighteen views under its
 * LinearLayout root: an icon with title, price, amount, status and time texts, a content
 * ConstraintLayout with an arrow, a card area with a logo, three name texts, a number text and an
 * action text, and an add-card area with its icon. Both inflate overloads end in bind, which
 * checks the IDs in field order and throws on the first one absent, so a caller gets either every
 * view or an exception.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.alpha.tg050201.R;

/**
 * Binding for item_wallet_bank_card.
 */
public final class ItemBankCardBinding implements ViewBinding {
  /**
   * The view handed to bind and returned by getRoot; it is cast, not looked up by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.bank_card_root; since findViewById also matches the view it is called on, this
   * is the same object as rootView when the layout root carries that ID.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView timeView;

  /**
   * findViewById's generic result is cast implicitly on assignment, so if bank_card_content is
   * another element type in the layout, bind throws ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final ImageView bankLogoImage;

  @NonNull
  public final TextView accountNameText;

  @NonNull
  public final TextView bankNameText;

  @NonNull
  public final TextView openBankNameText;

  @NonNull
  public final TextView bankNoText;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final LinearLayout addCardLayout;

  @NonNull
  public final ImageView addCardIcon;

  /**
   * Only stores references; the constructor is private and bind is its only caller, so all
   * checking happens there.
   */
  private ItemBankCardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout, @NonNull ImageView iconView, @NonNull TextView titleView, @NonNull TextView priceView, @NonNull TextView amountView, @NonNull TextView statusView, @NonNull TextView timeView, @NonNull ConstraintLayout contentLayout, @NonNull ImageView arrowView, @NonNull LinearLayout cardLayout, @NonNull ImageView bankLogoImage, @NonNull TextView accountNameText, @NonNull TextView bankNameText, @NonNull TextView openBankNameText, @NonNull TextView bankNoText, @NonNull TextView actionButton, @NonNull LinearLayout addCardLayout, @NonNull ImageView addCardIcon) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.titleView = titleView;
    this.priceView = priceView;
    this.amountView = amountView;
    this.statusView = statusView;
    this.timeView = timeView;
    this.contentLayout = contentLayout;
    this.arrowView = arrowView;
    this.cardLayout = cardLayout;
    this.bankLogoImage = bankLogoImage;
    this.accountNameText = accountNameText;
    this.bankNameText = bankNameText;
    this.openBankNameText = openBankNameText;
    this.bankNoText = bankNoText;
    this.actionButton = actionButton;
    this.addCardLayout = addCardLayout;
    this.addCardIcon = addCardIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes produce no layout params, which the container it
   * is later added to must supply.
   */
  @NonNull
  public static ItemBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the inflated root for bind;
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_wallet_bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankCardBinding bind(@NonNull View rootView) {
    int id;
    // id is written before every lookup so a break at any step leaves the ID of the first missing
    // view; for instance, with bank_card_price and bank_card_logo both absent, the message names
    // only bank_card_price because lookup stops there.
    missingId: {
      id = R.id.bank_card_root;
      LinearLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.bank_card_icon;
      ImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.bank_card_title;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.bank_card_price;
      TextView priceView = rootView.findViewById(id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.bank_card_amount;
      TextView amountView = rootView.findViewById(id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.bank_card_status;
      TextView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.bank_card_time;
      TextView timeView = rootView.findViewById(id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.bank_card_content;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.bank_card_arrow;
      ImageView arrowView = rootView.findViewById(id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.bank_card_card;
      LinearLayout cardLayout = rootView.findViewById(id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.bank_card_logo;
      ImageView bankLogoImage = rootView.findViewById(id);
      if (bankLogoImage == null) {
        break missingId;
      }

      id = R.id.bank_card_account_name;
      TextView accountNameText = rootView.findViewById(id);
      if (accountNameText == null) {
        break missingId;
      }

      id = R.id.bank_card_bank_name;
      TextView bankNameText = rootView.findViewById(id);
      if (bankNameText == null) {
        break missingId;
      }

      id = R.id.bank_card_open_bank_name;
      TextView openBankNameText = rootView.findViewById(id);
      if (openBankNameText == null) {
        break missingId;
      }

      id = R.id.bank_card_bank_no;
      TextView bankNoText = rootView.findViewById(id);
      if (bankNoText == null) {
        break missingId;
      }

      id = R.id.bank_card_action;
      TextView actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.bank_card_add;
      LinearLayout addCardLayout = rootView.findViewById(id);
      if (addCardLayout == null) {
        break missingId;
      }

      id = R.id.bank_card_add_icon;
      ImageView addCardIcon = rootView.findViewById(id);
      if (addCardIcon == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters; differing types make many swaps
      // fail to compile, but neighbouring TextViews such as bankNameText and openBankNameText
      // would swap silently.
      return new ItemBankCardBinding((LinearLayout) rootView, rootLayout, iconView, titleView, priceView, amountView, statusView, timeView, contentLayout, arrowView, cardLayout, bankLogoImage, accountNameText, bankNameText, openBankNameText, bankNoText, actionButton, addCardLayout, addCardIcon);
    }
    // getResourceName turns the int ID into its package:type/name form so the message is readable;
    // this line is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
