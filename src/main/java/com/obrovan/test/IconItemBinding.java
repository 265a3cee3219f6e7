/*
 * Binds icon_item. inflate creates the layout, and bind fetches its two ImageViews and one
 * TextView by id, in order, throwing for the first one that is absent.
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

/** View binding for R.layout.icon_item: an icon item with its title. */
public final class IconItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  /**
   * Called only from bind once all three views are found, so no field is null.
   */
  private IconItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull ImageView iconView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconView = iconView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent gives layout params only; addView below attaches the root, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.icon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconItemBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, the break skips the return and id keeps the missing view's id. A layout
    // lacking icon_item_icon_view fails naming it, even though icon was found.
    missingId: {
      id = R.id.icon_item_icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_item_icon_view;
      ImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.icon_item_title_view;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // icon and iconView are two different views with separate ids. The root must be a
      // LinearLayout, or the cast throws ClassCastException.
      return new IconItemBinding((LinearLayout) rootView, icon, iconView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
