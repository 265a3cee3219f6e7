/*
 * Binds the betting income fragment layout to typed view references. inflate creates the layout
 * from its resource and hands the root to bind. bind looks up each required id in a fixed order
 * and builds the binding only when every one resolves; otherwise it throws, naming the first
 * missing id. Callers then read the public fields and getRoot, and no view is looked up again.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alpha.common.widget.FriendlySwipeRefreshLayout;
import com.alpha.tg050201.R;

public final class BankerDetailBettingIncomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final FriendlySwipeRefreshLayout srlOrder;

  @NonNull
  public final TextView textEndTime;

  @NonNull
  public final TextView textSelectDay;

  @NonNull
  public final TextView textStartTime;

  private BankerDetailBettingIncomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutBettingIncome, @NonNull LinearLayout layoutTimePicker,
      @NonNull RecyclerView recycler, @NonNull FriendlySwipeRefreshLayout srlOrder,
      @NonNull TextView textEndTime, @NonNull TextView textSelectDay,
      @NonNull TextView textStartTime, @NonNull View vViewPagerHeader) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.srlOrder = srlOrder;
    this.textEndTime = textEndTime;
    this.textSelectDay = textSelectDay;
    this.textStartTime = textStartTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankerDetailBettingIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout parameters and the
    // returned value stays the inflated view rather than the parent; attaching is done explicitly
    // below.
    View root = inflater.inflate(R.layout.fragment_banker_detail_betting_income, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankerDetailBettingIncomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup stores its id in id before searching, so when a break leaves the block, id still
    // holds the first id in this order that was not found.
    missingId: {
      id = R.id.layout_betting_income;
      LinearLayout layoutBettingIncome = rootView.findViewById(id);
      if (layoutBettingIncome == null) {
        break missingId;
      }

      id = R.id.layout_time_picker;
      LinearLayout layoutTimePicker = rootView.findViewById(id);
      if (layoutTimePicker == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.srl_order;
      FriendlySwipeRefreshLayout srlOrder = rootView.findViewById(id);
      if (srlOrder == null) {
        break missingId;
      }

      id = R.id.text_banker_detail_end_time;
      TextView textEndTime = rootView.findViewById(id);
      if (textEndTime == null) {
        break missingId;
      }

      id = R.id.text_banker_detail_select_day;
      TextView textSelectDay = rootView.findViewById(id);
      if (textSelectDay == null) {
        break missingId;
      }

      id = R.id.text_banker_detail_start_time;
      TextView textStartTime = rootView.findViewById(id);
      if (textStartTime == null) {
        break missingId;
      }

      id = R.id.v_view_pager_header;
      View vViewPagerHeader = rootView.findViewById(id);
      if (vViewPagerHeader == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views.
      return new BankerDetailBettingIncomeBinding((ConstraintLayout) rootView, layoutBettingIncome,
          layoutTimePicker, recycler, srlOrder, textEndTime, textSelectDay, textStartTime,
          vViewPagerHeader);
    }
    // Turns the numeric id into its full package:type/entry resource name, so the exception
    // message names the view instead of showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
