/*
 * Resolves the five views of a rank_item row and keeps them in one object. bind looks them up in a
 * fixed order (content layout, title, subtitle, value, icon) and stops at the first one missing.
 * inflate only creates the row and defers to bind, so a holder can then set texts and the icon
 * through the public fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.alpha.tg050201.R;

/** View binding for R.layout.rank_item: a rank row. */
public final class RankItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final ImageView iconImage;

  private RankItemBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView valueText, @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the parent's layout parameters apply without the inflater adding
    // the view. It is added below only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankItemBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so when a break leaves the block it still names the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.rank_item_content_layout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.rank_item_title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.rank_item_subtitle_text;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.rank_item_value_text;
      TextView valueText = rootView.findViewById(id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.rank_item_icon_image;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; rootView must be a LinearLayout or the cast
      // throws ClassCastException.
      return new RankItemBinding((LinearLayout) rootView, contentLayout, titleText, subtitleText, valueText, iconImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
