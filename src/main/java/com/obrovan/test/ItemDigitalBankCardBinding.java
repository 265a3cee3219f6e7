/*
 * Inflates item_wallet_digital_card, or wraps a given view, and resolves fifteen views under its
 * LinearLayout root: a card area with bank icon, name and number, a ConstraintLayout selection
 * mark, an arrow, subtitle and description texts, a type icon, account name and number texts, an
 * action text, and an add-card area with icon and text. Every path goes through bind, which checks
 * the alt_card IDs in field order and either returns a full binding or throws naming the first
 * missing ID.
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
 * Binding for item_wallet_digital_card.
 */
public final class ItemDigitalBankCardBinding implements ViewBinding {
  /**
   * The view passed to bind, cast rather than looked up, so unlike the bank card binding there is
   * no separate ID lookup for the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final ImageView bankIcon;

  @NonNull
  public final TextView bankName;

  @NonNull
  public final TextView cardNumber;

  /**
   * Typed ConstraintLayout; findViewById casts implicitly, so a different element type under
   * alt_card_selected would fail bind with a ClassCastException, not the missing-view message.
   */
  @NonNull
  public final ConstraintLayout selectedMark;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView typeIconImage;

  @NonNull
  public final TextView accountNameText;

  @NonNull
  public final TextView accountNoText;

  /**
   * Typed TextView, so any TextView subclass in the layout satisfies this lookup.
   */
  @NonNull
  public final TextView actionButton;

  @NonNull
  public final LinearLayout addCardLayout;

  @NonNull
  public final ImageView addCardIcon;

  @NonNull
  public final TextView addCardText;

  /**
   * Stores the already-checked views; the constructor is private, so bind is the only way in.
   */
  private ItemDigitalBankCardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardLayout, @NonNull ImageView bankIcon, @NonNull TextView bankName, @NonNull TextView cardNumber, @NonNull ConstraintLayout selectedMark, @NonNull ImageView arrowIcon, @NonNull TextView subtitle, @NonNull TextView description, @NonNull ImageView typeIconImage, @NonNull TextView accountNameText, @NonNull TextView accountNoText, @NonNull TextView actionButton, @NonNull LinearLayout addCardLayout, @NonNull ImageView addCardIcon, @NonNull TextView addCardText) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.bankIcon = bankIcon;
    this.bankName = bankName;
    this.cardNumber = cardNumber;
    this.selectedMark = selectedMark;
    this.arrowIcon = arrowIcon;
    this.subtitle = subtitle;
    this.description = description;
    this.typeIconImage = typeIconImage;
    this.accountNameText = accountNameText;
    this.accountNoText = accountNoText;
    this.actionButton = actionButton;
    this.addCardLayout = addCardLayout;
    this.addCardIcon = addCardIcon;
    this.addCardText = addCardText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDigitalBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDigitalBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here makes inflate return the new root rather than the parent, which bind needs;
    // attaching happens afterwards only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_wallet_digital_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDigitalBankCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order with id updated first, so a break hands the throw the ID that
    // failed; if alt_card_number were missing after the card, icon and name were found, the
    // message would name alt_card_number and no later ID would be tried.
    missingId: {
      id = R.id.alt_card_card;
      LinearLayout cardLayout = rootView.findViewById(id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.alt_card_bank_icon;
      ImageView bankIcon = rootView.findViewById(id);
      if (bankIcon == null) {
        break missingId;
      }

      id = R.id.alt_card_bank_name;
      TextView bankName = rootView.findViewById(id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.alt_card_number;
      TextView cardNumber = rootView.findViewById(id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.alt_card_selected;
      ConstraintLayout selectedMark = rootView.findViewById(id);
      if (selectedMark == null) {
        break missingId;
      }

      id = R.id.alt_card_arrow;
      ImageView arrowIcon = rootView.findViewById(id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.alt_card_subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.alt_card_description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.alt_card_type_icon;
      ImageView typeIconImage = rootView.findViewById(id);
      if (typeIconImage == null) {
        break missingId;
      }

      id = R.id.alt_card_account_name;
      TextView accountNameText = rootView.findViewById(id);
      if (accountNameText == null) {
        break missingId;
      }

      id = R.id.alt_card_account_no;
      TextView accountNoText = rootView.findViewById(id);
      if (accountNoText == null) {
        break missingId;
      }

      id = R.id.alt_card_action;
      TextView actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.alt_card_add;
      LinearLayout addCardLayout = rootView.findViewById(id);
      if (addCardLayout == null) {
        break missingId;
      }

      id = R.id.alt_card_add_icon;
      ImageView addCardIcon = rootView.findViewById(id);
      if (addCardIcon == null) {
        break missingId;
      }

      id = R.id.alt_card_add_text;
      TextView addCardText = rootView.findViewById(id);
      if (addCardText == null) {
        break missingId;
      }

      // Arguments must keep the constructor's order; adjacent same-typed ones such as
      // accountNameText and accountNoText would still compile if swapped.
      return new ItemDigitalBankCardBinding((LinearLayout) rootView, cardLayout, bankIcon, bankName, cardNumber, selectedMark, arrowIcon, subtitle, description, typeIconImage, accountNameText, accountNoText, actionButton, addCardLayout, addCardIcon, addCardText);
    }
    // Reached only by a break; getResourceName gives the readable package:type/name form of the
    // numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
