/*
 * Binds the activity_agent_commission layout, with date and total texts above a SwipeRefreshLayout
 * and RecyclerView, to typed final fields. inflate parses the layout and gives its root to bind,
 * which checks each of the nine children by ID in order. Bind throws with the first missing ID's
 * name. Once all exist, the private constructor stores them along with the root, which must be a
 * LinearLayout.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

/**
 * Binding for activity_agent_commission.
 */
public final class ActivityAgentCommissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView startDateText;

  @NonNull
  public final TextView endDateText;

  @NonNull
  public final TextView periodText;

  @NonNull
  public final TextView rangeText;

  @NonNull
  public final TextView betTotalText;

  @NonNull
  public final TextView commissionTotalText;

  /**
   * The AndroidX SwipeRefreshLayout; any view under refresh_layout must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Several TextView parameters sit next to each other, so bind must pass them in exactly this
   * order to keep each field on its own view.
   */
  private ActivityAgentCommissionBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull TextView startDateText, @NonNull TextView endDateText, @NonNull TextView periodText, @NonNull TextView rangeText, @NonNull TextView betTotalText, @NonNull TextView commissionTotalText, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.startDateText = startDateText;
    this.endDateText = endDateText;
    this.periodText = periodText;
    this.rangeText = rangeText;
    this.betTotalText = betTotalText;
    this.commissionTotalText = commissionTotalText;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgentCommissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root: no parent, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgentCommissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is the layout's own top view that bind casts;
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_agent_commission, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgentCommissionBinding bind(@NonNull View rootView) {
    // Left holding the failing ID when a lookup breaks out, for the error message.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.startDateText;
      TextView startDateText = rootView.findViewById(id);
      if (startDateText == null) {
        break missingId;
      }

      id = R.id.endDateText;
      TextView endDateText = rootView.findViewById(id);
      if (endDateText == null) {
        break missingId;
      }

      id = R.id.periodText;
      TextView periodText = rootView.findViewById(id);
      if (periodText == null) {
        break missingId;
      }

      id = R.id.range_text;
      TextView rangeText = rootView.findViewById(id);
      if (rangeText == null) {
        break missingId;
      }

      id = R.id.bet_total_text;
      TextView betTotalText = rootView.findViewById(id);
      if (betTotalText == null) {
        break missingId;
      }

      id = R.id.commission_total_text;
      TextView commissionTotalText = rootView.findViewById(id);
      if (commissionTotalText == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // Last lookup; reaching the return below means all nine views were found.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityAgentCommissionBinding((LinearLayout) rootView, backButton, startDateText, endDateText, periodText, rangeText, betTotalText, commissionTotalText, refreshLayout, recyclerView);
    }
    // Reports only the first missing view, by a resource name such as one ending in
    // id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
