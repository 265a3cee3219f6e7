/*
 * Binds the activity_agency_report layout to typed final fields covering date, type and search
 * controls, tabs, a list and a pager. inflate parses the layout and hands its root to bind, which
 * resolves every child by ID in a fixed order. Bind throws naming the first child that is absent,
 * and otherwise stores them once through the private constructor.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.alpha.tg050201.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for activity_agency_report.
 */
public final class ActivityAgencyReportBinding implements ViewBinding {
  /**
   * The root is typed LinearLayout and bind casts to it, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView startDateText;

  @NonNull
  public final TextView endDateText;

  @NonNull
  public final TextView dateRangeText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final Spinner typeSpinner;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView searchButton;

  /**
   * This is the Material components TabLayout, so the view under tab_layout must be that class or
   * a subclass.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ListView reportList;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Callers cannot build a binding directly; bind supplies every argument only after all lookups
   * succeeded, in this exact parameter order.
   */
  private ActivityAgencyReportBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull TextView startDateText, @NonNull TextView endDateText, @NonNull TextView dateRangeText, @NonNull TextView typeText, @NonNull Spinner typeSpinner, @NonNull EditText searchInput, @NonNull TextView searchButton, @NonNull TabLayout tabLayout, @NonNull ListView reportList, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.startDateText = startDateText;
    this.endDateText = endDateText;
    this.dateRangeText = dateRangeText;
    this.typeText = typeText;
    this.typeSpinner = typeSpinner;
    this.searchInput = searchInput;
    this.searchButton = searchButton;
    this.tabLayout = tabLayout;
    this.reportList = reportList;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgencyReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgencyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is always the layout's root, which bind
    // expects, never parent.
    View root = inflater.inflate(R.layout.activity_agency_report, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; addView on null throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgencyReportBinding bind(@NonNull View rootView) {
    // After a break, id still holds the ID whose lookup failed, which the error path turns into a
    // name.
    int id;
    missingId: {
      id = R.id.agencyReportBack;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.agencyReportStartDate;
      TextView startDateText = rootView.findViewById(id);
      if (startDateText == null) {
        break missingId;
      }

      id = R.id.agencyReportEndDate;
      TextView endDateText = rootView.findViewById(id);
      if (endDateText == null) {
        break missingId;
      }

      id = R.id.agencyReportDateRange;
      TextView dateRangeText = rootView.findViewById(id);
      if (dateRangeText == null) {
        break missingId;
      }

      id = R.id.type_text;
      TextView typeText = rootView.findViewById(id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.type_spinner;
      Spinner typeSpinner = rootView.findViewById(id);
      if (typeSpinner == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.agencyReportSearch;
      TextView searchButton = rootView.findViewById(id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // findViewById returns a generic type, so a view of the wrong class under this ID fails at
      // this assignment with ClassCastException, not through the missing-ID path.
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.report_list;
      ListView reportList = rootView.findViewById(id);
      if (reportList == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view.
      return new ActivityAgencyReportBinding((LinearLayout) rootView, backButton, startDateText, endDateText, dateRangeText, typeText, typeSpinner, searchInput, searchButton, tabLayout, reportList, viewPager);
    }
    // Converts the failing ID to its resource name so the message names the view, for example
    // ending in id/view_pager when the pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
