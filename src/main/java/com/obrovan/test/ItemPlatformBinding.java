/*
 * Inflates the item_wallet_platform layout and exposes its name, balance and action text views as
 * fields. Both inflate overloads end in bind. bind looks up each view by id and throws
 * NullPointerException naming the first one absent, so a returned binding always holds all three
 * views.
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
 * Binding for item_wallet_platform.
 */
public final class ItemPlatformBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView actionButton;

  private ItemPlatformBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText, @NonNull TextView balanceText, @NonNull TextView actionButton) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.balanceText = balanceText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlatformBinding inflate(@NonNull LayoutInflater inflater) {
    // Makes a detached item. With a null parent the inflater has nothing to build layout params
    // from, so the root's layout_width and layout_height are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the item's root. When the caller asks
    // to attach, addView below does it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_wallet_platform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlatformBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wallet_platform_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.wallet_platform_balance;
      TextView balanceText = rootView.findViewById(id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.wallet_platform_action;
      TextView actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, or the cast throws.
      return new ItemPlatformBinding((LinearLayout) rootView, nameText, balanceText, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
