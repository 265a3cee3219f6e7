/*
 * Ties the item_wallet_take_fee row layout to a typed object holding its item container and its
 * detail, time and status texts. inflate builds the row and bind finds the four required children;
 * either all are found and wrapped, or an exception names the first one missing. TakeFeeViewHolder
 * copies these fields for a list.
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
 * Binding for item_wallet_take_fee.
 */
public final class TakeFeeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView statusText;

  private TakeFeeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemLayout, @NonNull TextView detailText, @NonNull TextView timeText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.detailText = detailText;
    this.timeText = timeText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TakeFeeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach false; a list row should instead use the three-argument
    // form with its RecyclerView so the row gets the right layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TakeFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attachToParent is true and adds the view afterwards, so
    // addView runs only once; attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.item_wallet_take_fee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TakeFeeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before it searches, so a break leaves id on the view that failed. For
    // example, if take_fee_time is absent, the first two are found, id is R.id.take_fee_time at
    // the break, and the message names it.
    missingId: {
      // Lookups run in field order and stop at the first miss.
      id = R.id.take_fee_item;
      LinearLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.take_fee_detail;
      TextView detailText = rootView.findViewById(id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.take_fee_time;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.take_fee_status;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout, or ClassCastException is thrown.
      return new TakeFeeBinding((LinearLayout) rootView, itemLayout, detailText, timeText, statusText);
    }
    // Reached only after a break; the resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
