/*
 * Binds activity_lottery: a status bar view, back, banker and info images, a title text, and two
 * MarqueeTextView rows, each inside its own LinearLayout. Only the parentless inflate exists here,
 * so the caller attaches getRoot. bind checks nine ids in order and throws naming the first one
 * that is absent.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.alpha.origin.widget.MarqueeTextView;
import com.alpha.tg050201.R;

/** View binding for the lottery hall screen (R.layout.activity_lottery). */
public final class ActivityLotteryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final View statusBarView;
  @NonNull
  public final ImageView backButton;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final ImageView bankerButton;
  @NonNull
  public final ImageView infoButton;
  /**
   * The announcement and trend rows each have a container and a text view, and bind requires all
   * four.
   */
  @NonNull
  public final LinearLayout announcementLayout;
  @NonNull
  public final MarqueeTextView announcementText;
  @NonNull
  public final LinearLayout trendChartLayout;
  @NonNull
  public final MarqueeTextView trendText;

  /**
   * Private, with no null annotations on its parameters; bind is its only caller and passes only
   * views that were found.
   */
  private ActivityLotteryBinding(LinearLayout rootView, View statusBarView, ImageView backButton,
      TextView titleText, ImageView bankerButton, ImageView infoButton,
      LinearLayout announcementLayout, MarqueeTextView announcementText,
      LinearLayout trendChartLayout, MarqueeTextView trendText) {
    this.rootView = rootView;
    this.statusBarView = statusBarView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.bankerButton = bankerButton;
    this.infoButton = infoButton;
    this.announcementLayout = announcementLayout;
    this.announcementText = announcementText;
    this.trendChartLayout = trendChartLayout;
    this.trendText = trendText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLotteryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout parameters are not built for a container and nothing is
    // attached.
    return bind(inflater.inflate(R.layout.activity_lottery, null, false));
  }

  @NonNull
  public static ActivityLotteryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so with several views missing, the earliest here is the one
      // reported.
      id = R.id.view_lottery_status_bar;
      View statusBarView = rootView.findViewById(id);
      if (statusBarView == null) break missingId;
      id = R.id.back_lottery_x;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) break missingId;
      id = R.id.text_lottery_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) break missingId;
      id = R.id.image_lottery_banker;
      ImageView bankerButton = rootView.findViewById(id);
      if (bankerButton == null) break missingId;
      // Despite the layout-style id, the view must be an ImageView; a different class under
      // layout_info makes this assignment throw a ClassCastException.
      id = R.id.layout_info;
      ImageView infoButton = rootView.findViewById(id);
      if (infoButton == null) break missingId;
      id = R.id.layout_lottery_announcement;
      LinearLayout announcementLayout = rootView.findViewById(id);
      if (announcementLayout == null) break missingId;
      id = R.id.text_lottery_announcement;
      MarqueeTextView announcementText = rootView.findViewById(id);
      if (announcementText == null) break missingId;
      id = R.id.layout_trend_chart;
      LinearLayout trendChartLayout = rootView.findViewById(id);
      if (trendChartLayout == null) break missingId;
      id = R.id.text_lottery_trend_chart;
      MarqueeTextView trendText = rootView.findViewById(id);
      if (trendText == null) break missingId;
      // The root cast requires the layout's top element to be a LinearLayout.
      return new ActivityLotteryBinding((LinearLayout) rootView, statusBarView, backButton,
          titleText, bankerButton, infoButton, announcementLayout, announcementText,
          trendChartLayout, trendText);
    }
    // getResourceName gives the "package:type/entry" name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
