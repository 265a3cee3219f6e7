/*
 * Ties the subordinate_report screen layout to a typed object holding its back button, date range
 * texts, filter, search box and button, tabs and list. inflate builds the view tree and bind finds
 * every required child; either all eight are found and wrapped, or an exception names the first
 * one that is absent. Callers reach the views through the public final fields and put getRoot on
 * screen.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for subordinate_report.
 */
public final class SubordinateReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final TextView startDateView;

  @NonNull
  public final TextView endDateView;

  @NonNull
  public final TextView filterView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView searchView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private SubordinateReportBinding(@NonNull LinearLayout rootView, @NonNull ImageView backView, @NonNull TextView startDateView, @NonNull TextView endDateView, @NonNull TextView filterView, @NonNull EditText searchInput, @NonNull TextView searchView, @NonNull TabLayout tabLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.backView = backView;
    this.startDateView = startDateView;
    this.endDateView = endDateView;
    this.filterView = filterView;
    this.searchInput = searchInput;
    this.searchView = searchView;
    this.tabLayout = tabLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubordinateReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach false, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubordinateReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view manually only when asked, so the parent supplies
    // layout params without attaching twice; attachToParent true needs a non-null parent, or
    // addView throws.
    View root = inflater.inflate(R.layout.subordinate_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubordinateReportBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before it searches, so when the block is left early id holds the view
    // that failed. For example, if startDate is absent, back is found, id is R.id.startDate at the
    // break, and the message names startDate.
    missingId: {
      // Lookups run in field order and stop at the first miss; views after it are never searched.
      id = R.id.back;
      ImageView backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.startDate;
      TextView startDateView = rootView.findViewById(id);
      if (startDateView == null) {
        break missingId;
      }

      id = R.id.endDate;
      TextView endDateView = rootView.findViewById(id);
      if (endDateView == null) {
        break missingId;
      }

      id = R.id.filter;
      TextView filterView = rootView.findViewById(id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search;
      TextView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the root of subordinate_report to be a LinearLayout, or
      // ClassCastException is thrown here.
      return new SubordinateReportBinding((LinearLayout) rootView, backView, startDateView, endDateView, filterView, searchInput, searchView, tabLayout, recyclerView);
    }
    // Reached only after a break; the numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
