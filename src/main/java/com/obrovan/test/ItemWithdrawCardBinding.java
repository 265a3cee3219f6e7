/*
 * Binds the item_withdraw_card layout and holds its root plus a LinearLayout found by id, two text
 * views and a check icon. Both inflate overloads lead to bind, which resolves the four ids in
 * order. bind throws NullPointerException with the first absent id's resource name, so no field of
 * a built binding is null.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.alpha.tg050201.R;

/**
 * Binding for item_withdraw_card.
 */
public final class ItemWithdrawCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by its own id inside the root, unlike rootView, which is whatever view bind was
   * given.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView bankNameText;

  @NonNull
  public final TextView bankNoText;

  @NonNull
  public final ImageView checkIcon;

  private ItemWithdrawCardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout, @NonNull TextView bankNameText, @NonNull TextView bankNoText, @NonNull ImageView checkIcon) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.bankNameText = bankNameText;
    this.bankNoText = bankNoText;
    this.checkIcon = checkIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithdrawCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached card. It has no parent, so the root's layout_width and layout_height are
    // not applied until the card is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithdrawCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater hands back the card's root for bind. parent still
    // shapes its layout params, and addView attaches the card only when asked.
    View root = inflater.inflate(R.layout.item_withdraw_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithdrawCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.withdraw_card_root;
      LinearLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.withdraw_card_bank_name;
      TextView bankNameText = rootView.findViewById(id);
      if (bankNameText == null) {
        break missingId;
      }

      id = R.id.withdraw_card_bank_no;
      TextView bankNoText = rootView.findViewById(id);
      if (bankNoText == null) {
        break missingId;
      }

      id = R.id.withdraw_card_check;
      ImageView checkIcon = rootView.findViewById(id);
      if (checkIcon == null) {
        break missingId;
      }

      // The view handed to bind must itself be a LinearLayout for this cast to succeed.
      return new ItemWithdrawCardBinding((LinearLayout) rootView, rootLayout, bankNameText, bankNoText, checkIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
