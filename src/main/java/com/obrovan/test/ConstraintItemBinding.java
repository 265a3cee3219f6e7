/*
 * Gives typed access to the four views of the constraint_item layout. inflate creates the view
 * tree unattached, adds it to the parent when asked, then passes the tree to bind. bind finds each
 * required child by id and builds the binding only when all are present; otherwise it throws,
 * naming the first id it could not find.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.alpha.tg050201.R;

/** View binding for R.layout.constraint_item: a container with title, subtitle and time. */
public final class ConstraintItemBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind casts the given view to LinearLayout, so the root
   * must be one or a ClassCastException follows.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  private ConstraintItemBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout container, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, with layout params taken
    // from the parent, which is what bind needs; attaching here would return the parent instead.
    View root = inflater.inflate(R.layout.constraint_item, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintItemBinding bind(@NonNull View rootView) {
    int id;
    // id is declared outside the labelled block, so after a break it still holds the id whose
    // lookup failed.
    missingId: {
      id = R.id.constraint_item_container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.constraint_item_title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.constraint_item_subtitle_text;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.constraint_item_time_text;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      return new ConstraintItemBinding((LinearLayout) rootView, container, titleText, subtitleText, timeText);
    }
    // getResourceName turns that id into a package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
