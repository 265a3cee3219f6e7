/*
 * Binds the item_lottery_plan layout: inflate builds the view tree, and bind looks up eight child
 * views by id in a fixed order, stopping at the first one that is absent. The binding exposes
 * those views as final fields, which LotteryPlanViewHolder copies for the adapter. The constructor
 * is private, so instances come only from inflate or bind.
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
 * Binding for item_lottery_plan: one row of the chat plan list (period, drawn number, bet numbers,
 * costs, win/loss and draw time).
 */
public final class LotteryPlanItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView periodText;

  @NonNull
  public final TextView lotteryNumberText;

  /**
   * Typed as a plain View, so any view class in the layout with this id is accepted.
   */
  @NonNull
  public final View highlightView;

  /**
   * Must be a LinearLayout in the layout, since the lookup assigns it to that type.
   */
  @NonNull
  public final LinearLayout numberContainer;

  @NonNull
  public final TextView currentCostText;

  @NonNull
  public final TextView totalCostText;

  @NonNull
  public final TextView winLostText;

  @NonNull
  public final TextView lotteryTimeText;

  private LotteryPlanItemBinding(@NonNull LinearLayout rootView, @NonNull TextView periodText, @NonNull TextView lotteryNumberText, @NonNull View highlightView, @NonNull LinearLayout numberContainer, @NonNull TextView currentCostText, @NonNull TextView totalCostText, @NonNull TextView winLostText, @NonNull TextView lotteryTimeText) {
    this.rootView = rootView;
    this.periodText = periodText;
    this.lotteryNumberText = lotteryNumberText;
    this.highlightView = highlightView;
    this.numberContainer = numberContainer;
    this.currentCostText = currentCostText;
    this.totalCostText = totalCostText;
    this.winLostText = winLostText;
    this.lotteryTimeText = lotteryTimeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LotteryPlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate from attaching the view, while parent still shapes the layout
    // params. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_lottery_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LotteryPlanItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break out of this block leaves id naming the missing
    // view. Lookups run in field order, so with two views missing the message names the earlier
    // one, e.g. periodText before lotteryTimeText.
    missingId: {
      id = R.id.lottery_plan_period;
      TextView periodText = rootView.findViewById(id);
      if (periodText == null) {
        break missingId;
      }

      id = R.id.lottery_plan_lottery_number;
      TextView lotteryNumberText = rootView.findViewById(id);
      if (lotteryNumberText == null) {
        break missingId;
      }

      id = R.id.lottery_plan_highlight;
      View highlightView = rootView.findViewById(id);
      if (highlightView == null) {
        break missingId;
      }

      id = R.id.lottery_plan_numbers;
      LinearLayout numberContainer = rootView.findViewById(id);
      if (numberContainer == null) {
        break missingId;
      }

      id = R.id.lottery_plan_current_cost;
      TextView currentCostText = rootView.findViewById(id);
      if (currentCostText == null) {
        break missingId;
      }

      id = R.id.lottery_plan_total_cost;
      TextView totalCostText = rootView.findViewById(id);
      if (totalCostText == null) {
        break missingId;
      }

      id = R.id.lottery_plan_win_lost;
      TextView winLostText = rootView.findViewById(id);
      if (winLostText == null) {
        break missingId;
      }

      id = R.id.lottery_plan_time;
      TextView lotteryTimeText = rootView.findViewById(id);
      if (lotteryTimeText == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the root must itself be a LinearLayout, or
      // the cast throws.
      return new LotteryPlanItemBinding((LinearLayout) rootView, periodText, lotteryNumberText, highlightView, numberContainer, currentCostText, totalCostText, winLostText, lotteryTimeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
