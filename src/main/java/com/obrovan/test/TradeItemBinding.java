/*
 * A view binding for the trade_item row. bind finds four required TextViews (user code, type,
 * amount, time) by id and keeps them with the root. The first missing one stops the search and
 * throws with its resource name. Every inflate path ends in bind.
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
 * Binding for trade_item.
 */
public final class TradeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView userCodeText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView timeText;

  private TradeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView userCodeText, @NonNull TextView typeText, @NonNull TextView amountText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.userCodeText = userCodeText;
    this.typeText = typeText;
    this.amountText = amountText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so bind always gets the new row itself and not
    // the parent. A parent must be given when attachToParent is true.
    View root = inflater.inflate(R.layout.trade_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, after a break, it names the view that was missing.
    missingId: {
      id = R.id.user_code_text;
      TextView userCodeText = rootView.findViewById(id);
      if (userCodeText == null) {
        break missingId;
      }

      id = R.id.type_text;
      TextView typeText = rootView.findViewById(id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.amount_text;
      TextView amountText = rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      // Needs a LinearLayout root, or the cast throws ClassCastException.
      return new TradeItemBinding((LinearLayout) rootView, userCodeText, typeText, amountText, timeText);
    }
    // Turns the int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
