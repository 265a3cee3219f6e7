/*
 * A view binding for the wallet trade row. It takes a root view, looks up five required views by
 * id in a fixed order, and keeps them in final fields. If any is missing it throws with that
 * view's resource name. The inflate overloads all end in bind.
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
 * Binding for item_wallet_trade.
 */
public final class TradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView typeView;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView balanceView;

  private TradeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemLayout, @NonNull TextView typeView, @NonNull TextView amountView, @NonNull TextView timeView, @NonNull TextView balanceView) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.typeView = typeView;
    this.amountView = amountView;
    this.timeView = timeView;
    this.balanceView = balanceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated standalone and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand afterwards, because inflating with attach would return
    // the parent, and bind would then search the wrong root. attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_wallet_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break out of the block leaves id naming the first
    // missing view.
    missingId: {
      id = R.id.trade_item_layout;
      LinearLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.trade_type;
      TextView typeView = rootView.findViewById(id);
      if (typeView == null) {
        break missingId;
      }

      id = R.id.trade_amount;
      TextView amountView = rootView.findViewById(id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.trade_time;
      TextView timeView = rootView.findViewById(id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.trade_balance;
      TextView balanceView = rootView.findViewById(id);
      if (balanceView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new TradeBinding((LinearLayout) rootView, itemLayout, typeView, amountView, timeView, balanceView);
    }
    // Reached only by a break; the resource name makes the failure point to the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
