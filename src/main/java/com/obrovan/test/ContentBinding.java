/*
 * Gives typed access to the six views of the content layout. inflate creates the tree unattached,
 * adds it to the parent only when asked, then hands the tree to bind. bind looks up each child by
 * id in a fixed order and builds the binding only when every lookup succeeds; the first missing id
 * ends the search and becomes part of a NullPointerException message.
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

/** View binding for R.layout.content: a content row with thumb, icon, title, badge and divider. */
public final class ContentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to LinearLayout, so a layout with another root
   * type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView thumb;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView badge;

  private ContentBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout container, @NonNull ImageView icon, @NonNull View divider, @NonNull ImageView thumb, @NonNull TextView title, @NonNull ImageView badge) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.divider = divider;
    this.thumb = thumb;
    this.title = title;
    this.badge = badge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root, sized with the parent's
    // layout params, rather than the parent itself.
    View root = inflater.inflate(R.layout.content, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break leaves id naming exactly the view that was
    // not found.
    missingId: {
      id = R.id.content_container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content_icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // The divider is looked up as a plain View, so any view type carrying this id satisfies the
      // check.
      id = R.id.content_divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.content_thumb;
      ImageView thumb = rootView.findViewById(id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.content_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.content_badge;
      ImageView badge = rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new ContentBinding((LinearLayout) rootView, container, icon, divider, thumb, title, badge);
    }
    // Converts the failing id into its resource name, such as package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
