/*
 * Gives typed access to the seven required views of activity_personal_report: a back ImageView,
 * five TextViews and the reportList RecyclerView. The inflate overloads create the tree and pass
 * its root to bind. bind resolves each child by ID beneath that root and either returns a holder
 * whose fields never change or throws. The layout's top element must be a LinearLayout, since bind
 * casts it.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

/**
 * Binding for activity_personal_report.
 */
public final class ActivityPersonalReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final TextView period;

  @NonNull
  public final TextView totalProfit;

  @NonNull
  public final TextView remarks;

  @NonNull
  public final RecyclerView reportList;

  private ActivityPersonalReportBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull TextView startDate, @NonNull TextView endDate, @NonNull TextView period, @NonNull TextView totalProfit, @NonNull TextView remarks, @NonNull RecyclerView reportList) {
    this.rootView = rootView;
    this.back = back;
    this.startDate = startDate;
    this.endDate = endDate;
    this.period = period;
    this.totalProfit = totalProfit;
    this.remarks = remarks;
    this.reportList = reportList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_personal_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalReportBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block stands in for nested ifs: each step stores the ID before searching, so
    // any break leaves id naming the view that was not found, and only a complete set reaches the
    // constructor.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.startDate;
      TextView startDate = rootView.findViewById(id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.endDate;
      TextView endDate = rootView.findViewById(id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.period;
      TextView period = rootView.findViewById(id);
      if (period == null) {
        break missingId;
      }

      id = R.id.total_profit;
      TextView totalProfit = rootView.findViewById(id);
      if (totalProfit == null) {
        break missingId;
      }

      id = R.id.remarks;
      TextView remarks = rootView.findViewById(id);
      if (remarks == null) {
        break missingId;
      }

      id = R.id.report_list;
      RecyclerView reportList = rootView.findViewById(id);
      if (reportList == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a LinearLayout; any other root type ends in
      // ClassCastException rather than the missing-view error.
      return new ActivityPersonalReportBinding((LinearLayout) rootView, back, startDate, endDate, period, totalProfit, remarks, reportList);
    }
    // getResourceName turns the int ID into its package:type/entry name. Example: if period is
    // absent but startDate and endDate exist, id holds R.id.period and the message ends in
    // id/period; remarks and reportList are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
