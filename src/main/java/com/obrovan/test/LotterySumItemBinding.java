/*
 * Connects the item_lottery_sum layout to typed fields: inflate builds the layout and passes its
 * root to bind, which finds the period, time, grid and pending views. If any of them is absent,
 * bind stops with a NullPointerException naming the first one missing. The root must be a
 * LinearLayout, since bind casts it.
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
 * Binding for item_lottery_sum: one draw of a results list (period, draw time, drawn numbers or the waiting text).
 */
public final class LotterySumItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView periodText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final GridView numberGrid;

  @NonNull
  public final TextView pendingView;

  private LotterySumItemBinding(@NonNull LinearLayout rootView, @NonNull TextView periodText, @NonNull TextView timeText, @NonNull GridView numberGrid, @NonNull TextView pendingView) {
    this.rootView = rootView;
    this.periodText = periodText;
    this.timeText = timeText;
    this.numberGrid = numberGrid;
    this.pendingView = pendingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LotterySumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the item's own root, which bind needs, while the
    // parent still supplies layout parameters; when asked, the root is added to the parent
    // afterwards.
    View root = inflater.inflate(R.layout.item_lottery_sum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LotterySumItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this block leaves id on
    // the missing view and the message can name it; e.g. a layout without lottery_sum_time fails
    // after the period is found, with that view's full resource name in the message.
    missingId: {
      id = R.id.lottery_sum_period;
      TextView periodText = rootView.findViewById(id);
      if (periodText == null) {
        break missingId;
      }

      id = R.id.lottery_sum_time;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.lottery_sum_grid;
      GridView numberGrid = rootView.findViewById(id);
      if (numberGrid == null) {
        break missingId;
      }

      id = R.id.lottery_sum_pending;
      TextView pendingView = rootView.findViewById(id);
      if (pendingView == null) {
        break missingId;
      }

      return new LotterySumItemBinding((LinearLayout) rootView, periodText, timeText, numberGrid, pendingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
