/*
 * Wraps the red-packet menu dialog layout so callers reach its views as typed, non-null fields
 * instead of repeated lookups. inflate builds the view tree and hands its root to bind. bind finds
 * the six required children by id and builds the binding only when all of them are present. Fields
 * never change after construction, and getRoot returns the outer LinearLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.alpha.tg050201.R;

/**
 * Binding for dialog_red_packet_menu.
 */
public final class DialogRedPacketMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final LinearLayout indicatorLayout;

  private DialogRedPacketMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull TextView titleText, @NonNull TextView countText, @NonNull TextView progressText, @NonNull ViewPager viewPager, @NonNull LinearLayout indicatorLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.countText = countText;
    this.progressText = progressText;
    this.viewPager = viewPager;
    this.indicatorLayout = indicatorLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedPacketMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params, and the
    // returned root stays the layout's own root. If attachToParent is true, parent must be
    // non-null, because addView is then called on it directly.
    View root = inflater.inflate(R.layout.dialog_red_packet_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedPacketMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup and breaks out on null, so the first absent view ends
    // the search. If the title is missing, for example, id holds R.id.red_packet_menu_title and
    // the exception names that resource.
    missingId: {
      id = R.id.iv_close_dialog;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.red_packet_menu_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.red_packet_menu_count;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.red_packet_menu_progress;
      TextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.red_packet_menu_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.red_packet_menu_indicator;
      LinearLayout indicatorLayout = rootView.findViewById(id);
      if (indicatorLayout == null) {
        break missingId;
      }

      // This line runs only when all six lookups succeeded. The cast needs the layout's root to be
      // a LinearLayout, or it throws ClassCastException here.
      return new DialogRedPacketMenuBinding((LinearLayout) rootView, closeButton, titleText, countText, progressText, viewPager, indicatorLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
