/*
 * Wraps the activity_my_qr_code layout so callers reach its five required child views through
 * typed final fields instead of repeated lookups. Either inflate overload builds the view tree and
 * hands its root to bind. bind looks up every child once, throws naming the first absent ID, and
 * otherwise returns a holder whose fields never change. getRoot returns the top LinearLayout for
 * the caller to display or add to a parent.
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
 * Binding for activity_my_qr_code.
 */
public final class ActivityMyQrCodeBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows ViewBinding's View return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View header;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMyQrCodeBinding(@NonNull LinearLayout rootView, @NonNull View header, @NonNull ImageView backButton, @NonNull TextView saveButton, @NonNull TextView emptyView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.header = header;
    this.backButton = backButton;
    this.saveButton = saveButton;
    this.emptyView = emptyView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the call returns the layout's own root rather than parent,
    // which is the view bind needs. A non-null parent still supplies layout params. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_my_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyQrCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextView saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMyQrCodeBinding((LinearLayout) rootView, header, backButton, saveButton, emptyView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
