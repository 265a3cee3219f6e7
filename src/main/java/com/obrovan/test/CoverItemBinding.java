/*
 * Gives typed access to the five views of the cover_item layout. inflate creates the tree
 * unattached, adds it to the parent only on request, then passes it to bind. bind looks up each
 * child by id and constructs the binding only when all are found; a missing view produces a
 * NullPointerException naming its resource.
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
import com.alpha.tg050201.R;

/** View binding for R.layout.cover_item: an item with icon, cover, title, subtitle and time. */
public final class CoverItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout, so the layout root must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  private CoverItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull ImageView coverImage, @NonNull TextView subtitleText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.coverImage = coverImage;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root with the parent's layout
    // params, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.cover_item, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoverItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, so if several ids are missing the message names the
    // earliest, starting with the icon image.
    missingId: {
      id = R.id.cover_item_icon_image;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.cover_item_title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.cover_item_cover_image;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.cover_item_subtitle_text;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.cover_item_time_text;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new CoverItemBinding((LinearLayout) rootView, iconImage, titleText, coverImage, subtitleText, timeText);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
