/*
 * A view binding for the transaction_detail screen. It takes a root view and finds each required
 * view by id in a fixed order: header, back, title, date views, filter, lottery selector, search,
 * tab layout and view pager. Each lookup records its id first, so if any view is missing the
 * method throws with that view's resource name. On success every view is kept in a final field.
 * The two inflate overloads both end in bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.alpha.tg050201.R;
import com.flyco.tablayout.CommonTabLayout;

/**
 * Binding for transaction_detail.
 */
public final class TransactionDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain View, so the header can be any type of view.
   */
  @NonNull
  public final View headerView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView beginDate;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final TextView dateRange;

  @NonNull
  public final TextView beginDateText;

  @NonNull
  public final TextView endDateText;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final LinearLayout lotteryLayout;

  @NonNull
  public final TextView lotteryNameText;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView search;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private TransactionDetailBinding(@NonNull LinearLayout rootView, @NonNull View headerView, @NonNull ImageView back, @NonNull ImageView backButton, @NonNull TextView title, @NonNull TextView beginDate, @NonNull TextView endDate, @NonNull TextView dateRange, @NonNull TextView beginDateText, @NonNull TextView endDateText, @NonNull TextView filterText, @NonNull LinearLayout lotteryLayout, @NonNull TextView lotteryNameText, @NonNull EditText searchInput, @NonNull TextView search, @NonNull TextView searchButton, @NonNull CommonTabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.back = back;
    this.backButton = backButton;
    this.title = title;
    this.beginDate = beginDate;
    this.endDate = endDate;
    this.dateRange = dateRange;
    this.beginDateText = beginDateText;
    this.endDateText = endDateText;
    this.filterText = filterText;
    this.lotteryLayout = lotteryLayout;
    this.lotteryNameText = lotteryNameText;
    this.searchInput = searchInput;
    this.search = search;
    this.searchButton = searchButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, then added by hand if asked. Inflating with attach would return
    // the parent, and bind would then search the wrong root. attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.transaction_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before findViewById, so a break leaves id naming the first view not found.
    missingId: {
      id = R.id.header_view;
      View headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // begin_date and end_date are separate ids from beginDate and endDate below, and the four
      // are looked up as four distinct views.
      id = R.id.begin_date;
      TextView beginDate = rootView.findViewById(id);
      if (beginDate == null) {
        break missingId;
      }

      id = R.id.end_date;
      TextView endDate = rootView.findViewById(id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.date_range;
      TextView dateRange = rootView.findViewById(id);
      if (dateRange == null) {
        break missingId;
      }

      id = R.id.beginDate;
      TextView beginDateText = rootView.findViewById(id);
      if (beginDateText == null) {
        break missingId;
      }

      id = R.id.endDate;
      TextView endDateText = rootView.findViewById(id);
      if (endDateText == null) {
        break missingId;
      }

      id = R.id.filter;
      TextView filterText = rootView.findViewById(id);
      if (filterText == null) {
        break missingId;
      }

      // The lottery selector is bound as a LinearLayout, so a view of another type there fails
      // with ClassCastException.
      id = R.id.lotteryToggle;
      LinearLayout lotteryLayout = rootView.findViewById(id);
      if (lotteryLayout == null) {
        break missingId;
      }

      id = R.id.lottery_name_text;
      TextView lotteryNameText = rootView.findViewById(id);
      if (lotteryNameText == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search;
      TextView search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search;
      TextView searchButton = rootView.findViewById(id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // CommonTabLayout comes from the FlycoTabLayout library and must be that class in the
      // layout.
      CommonTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded; the root must be a LinearLayout, or this cast
      // throws.
      return new TransactionDetailBinding((LinearLayout) rootView, headerView, back, backButton, title, beginDate, endDate, dateRange, beginDateText, endDateText, filterText, lotteryLayout, lotteryNameText, searchInput, search, searchButton, tabLayout, viewPager);
    }
    // Turns the recorded id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
