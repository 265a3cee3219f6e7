/*
 * Inflates the item_lottery_tab layout and keeps typed references to its root, icon, three text
 * views and number grid, so callers look each view up only once. inflate builds the view tree and
 * passes it to bind. bind checks every required id in turn and either returns a binding or throws,
 * naming the first id it could not find.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

/**
 * Binding for item_lottery_tab: one lottery of the chat room's lottery tab row (LotteryAdapter2):
 * icon, name, period, draw time and the drawn numbers.
 */
public final class ItemLotteryTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView periodText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final GridView numberList;

  private ItemLotteryTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView nameText,
      @NonNull TextView periodText, @NonNull TextView timeText, @NonNull GridView numberList) {
    this.rootView = rootView;
    // container and rootView are the same LinearLayout, so getRoot() and container can be used in
    // place of each other.
    this.container = rootView;
    this.icon = icon;
    this.nameText = nameText;
    this.periodText = periodText;
    this.timeText = timeText;
    this.numberList = numberList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLotteryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the item's own root, which bind needs, instead
    // of parent. Passing parent still turns the root's layout attributes into params that suit it.
    // addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.item_lottery_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLotteryTabBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block keeps in id the view being looked up. A null lookup breaks out with id
    // still on that view, so the error reports the first absent id in this order.
    missingId: {
      id = R.id.lottery_tab_item_icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.lottery_tab_item_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.lottery_tab_item_period;
      TextView periodText = rootView.findViewById(id);
      if (periodText == null) {
        break missingId;
      }

      id = R.id.lottery_tab_item_time;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.lottery_tab_item_numbers;
      GridView numberList = rootView.findViewById(id);
      if (numberList == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemLotteryTabBinding((LinearLayout) rootView, icon, nameText, periodText, timeText, numberList);
    }
    // getResourceName turns the numeric id into its full resource name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
