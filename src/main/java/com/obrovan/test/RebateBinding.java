/*
 * Holds the three TextViews of an item_rebate row (user code, bet amount and rebate sum) for
 * RebateViewHolder to copy. The one-argument inflate passes a null parent and no attaching, so the
 * row gets no parent layout parameters. The three-argument form and bind work like the other
 * bindings, and bind fails on the first view it cannot find.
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
 * Binding for item_rebate.
 */
public final class RebateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView userCodeText;

  @NonNull
  public final TextView buyMoneyText;

  @NonNull
  public final TextView rebateSumText;

  private RebateBinding(@NonNull LinearLayout rootView, @NonNull TextView userCodeText, @NonNull TextView buyMoneyText, @NonNull TextView rebateSumText) {
    this.rootView = rootView;
    this.userCodeText = userCodeText;
    this.buyMoneyText = buyMoneyText;
    this.rebateSumText = rebateSumText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RebateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false is always a valid pair, so this overload can never reach the
    // addView call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RebateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rebate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RebateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, and id keeps the last id tried so the error below names the
      // first missing view.
      id = R.id.user_code_text;
      TextView userCodeText = rootView.findViewById(id);
      if (userCodeText == null) {
        break missingId;
      }

      id = R.id.buy_money_text;
      TextView buyMoneyText = rootView.findViewById(id);
      if (buyMoneyText == null) {
        break missingId;
      }

      id = R.id.rebate_sum_text;
      TextView rebateSumText = rootView.findViewById(id);
      if (rebateSumText == null) {
        break missingId;
      }

      // Needs a LinearLayout root; otherwise the cast throws.
      return new RebateBinding((LinearLayout) rootView, userCodeText, buyMoneyText, rebateSumText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
