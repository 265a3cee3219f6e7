/*
 * Binds the item_recent_result layout: inflate builds the view tree, then bind finds six child
 * views by id in order and throws at the first absent one. The resulting object keeps the root
 * plus a row layout, period and label texts, a pending text, a number grid and a summary text as
 * final fields.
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
 * Binding for item_recent_result: one draw of the recent results (period, label, drawn numbers with their summary, or the waiting text).
 */
public final class LotteryResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final TextView periodText;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView pendingView;

  @NonNull
  public final GridView numberGrid;

  @NonNull
  public final TextView summaryText;

  private LotteryResultBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rowLayout, @NonNull TextView periodText, @NonNull TextView labelView, @NonNull TextView pendingView, @NonNull GridView numberGrid, @NonNull TextView summaryText) {
    this.rootView = rootView;
    this.rowLayout = rowLayout;
    this.periodText = periodText;
    this.labelView = labelView;
    this.pendingView = pendingView;
    this.numberGrid = numberGrid;
    this.summaryText = summaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LotteryResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only shapes the layout params. If attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_recent_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LotteryResultBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the lookup, so breaking out leaves id on the missing view.
    // With both the grid and the summary missing, the message names the grid, which is looked up
    // first.
    missingId: {
      id = R.id.recent_result_row;
      LinearLayout rowLayout = rootView.findViewById(id);
      if (rowLayout == null) {
        break missingId;
      }

      id = R.id.recent_result_period;
      TextView periodText = rootView.findViewById(id);
      if (periodText == null) {
        break missingId;
      }

      id = R.id.recent_result_label;
      TextView labelView = rootView.findViewById(id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.recent_result_pending;
      TextView pendingView = rootView.findViewById(id);
      if (pendingView == null) {
        break missingId;
      }

      id = R.id.recent_result_numbers;
      GridView numberGrid = rootView.findViewById(id);
      if (numberGrid == null) {
        break missingId;
      }

      id = R.id.recent_result_summary;
      TextView summaryText = rootView.findViewById(id);
      if (summaryText == null) {
        break missingId;
      }

      // Reached only when all six views exist; the root must be a LinearLayout, or the cast
      // throws.
      return new LotteryResultBinding((LinearLayout) rootView, rowLayout, periodText, labelView, pendingView, numberGrid, summaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
