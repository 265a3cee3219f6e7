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
import com.alpha.tg050201.R;

/**
 * Binding for item_wallet_card.
 */
public final class CardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView optionsView;

  private CardBinding(@NonNull LinearLayout rootView, @NonNull ImageView thumbnail, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView timeView, @NonNull TextView optionsView) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.timeView = timeView;
    this.optionsView = optionsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_wallet_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_thumbnail;
      ImageView thumbnail = rootView.findViewById(id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.card_subtitle;
      TextView subtitleView = rootView.findViewById(id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.card_time;
      TextView timeView = rootView.findViewById(id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.card_options;
      TextView optionsView = rootView.findViewById(id);
      if (optionsView == null) {
        break missingId;
      }

      return new CardBinding((LinearLayout) rootView, thumbnail, titleView, subtitleView, timeView, optionsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
