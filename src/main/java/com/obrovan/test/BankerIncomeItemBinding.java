/*
 * Holds the views of the banker income item layout. inflate builds the layout and hands its root
 * to bind. bind finds the three required text views by id and builds the binding, or throws with
 * the resource name of the first id it cannot find.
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

public final class BankerIncomeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bettingMoney;

  @NonNull
  public final TextView earningMoney;

  @NonNull
  public final TextView period;

  private BankerIncomeItemBinding(@NonNull LinearLayout rootView,
                                  @NonNull LinearLayout bankerDetailBankerItem,
                                  @NonNull TextView bettingMoney, @NonNull TextView earningMoney,
                                  @NonNull TextView period) {
    this.rootView = rootView;
    this.bettingMoney = bettingMoney;
    this.earningMoney = earningMoney;
    this.period = period;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankerIncomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which bind needs. Attaching is then done by addView, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_banker_detail_banker_income_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankerIncomeItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before checking, so breaking out of this block leaves id naming
    // the view that was not found.
    missingId: {
      // The root itself must be a LinearLayout, or this cast throws ClassCastException before any
      // lookup.
      LinearLayout bankerDetailBankerItem = (LinearLayout) rootView;

      id = R.id.text_banker_item_betting_money;
      TextView bettingMoney = rootView.findViewById(id);
      if (bettingMoney == null) {
        break missingId;
      }

      id = R.id.text_banker_item_earning_money;
      TextView earningMoney = rootView.findViewById(id);
      if (earningMoney == null) {
        break missingId;
      }

      id = R.id.text_banker_item_period;
      TextView period = rootView.findViewById(id);
      if (period == null) {
        break missingId;
      }

      return new BankerIncomeItemBinding((LinearLayout) rootView, bankerDetailBankerItem,
          bettingMoney, earningMoney, period);
    }
    // getResourceName turns the id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
