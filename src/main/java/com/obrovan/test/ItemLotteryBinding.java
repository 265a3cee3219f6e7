/*
 * Inflates item_lottery, or wraps a given view, and finds a no-data text, a header text, a
 * divider, a summary text, a period text and a GridView of numbers under a LinearLayout root. bind
 * checks those six IDs in that order and throws a NullPointerException naming the first missing
 * one, so callers get all views or none.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

/**
 * Binding for item_lottery: one draw of a lottery's history list (LotteryResultAdapter2).
 */
public final class ItemLotteryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noDataView;

  @NonNull
  public final TextView headerView;

  /**
   * Typed as plain View, so any element type at item_lottery_divider passes the lookup.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView summaryView;

  @NonNull
  public final TextView periodView;

  /**
   * The lookup is cast to GridView implicitly, so another element type at item_lottery_numbers
   * fails with ClassCastException.
   */
  @NonNull
  public final GridView numberGrid;

  private ItemLotteryBinding(@NonNull LinearLayout rootView, @NonNull TextView noDataView, @NonNull TextView headerView,
      @NonNull View dividerView, @NonNull TextView summaryView, @NonNull TextView periodView, @NonNull GridView numberGrid) {
    this.rootView = rootView;
    this.noDataView = noDataView;
    this.headerView = headerView;
    this.dividerView = dividerView;
    this.summaryView = summaryView;
    this.periodView = periodView;
    this.numberGrid = numberGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while false leaves attachment to the addView below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_lottery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLotteryBinding bind(@NonNull View rootView) {
    int id;
    // Writing id before each lookup lets a break report the exact failing ID; if
    // item_lottery_summary were missing, the message names it and the last two IDs are never
    // searched.
    missingId: {
      id = R.id.item_lottery_no_data;
      TextView noDataView = rootView.findViewById(id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.item_lottery_header;
      TextView headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.item_lottery_divider;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.item_lottery_summary;
      TextView summaryView = rootView.findViewById(id);
      if (summaryView == null) {
        break missingId;
      }

      id = R.id.item_lottery_period;
      TextView periodView = rootView.findViewById(id);
      if (periodView == null) {
        break missingId;
      }

      id = R.id.item_lottery_numbers;
      GridView numberGrid = rootView.findViewById(id);
      if (numberGrid == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ItemLotteryBinding((LinearLayout) rootView, noDataView, headerView, dividerView, summaryView,
          periodView, numberGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
