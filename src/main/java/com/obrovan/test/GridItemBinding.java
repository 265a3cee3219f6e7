/*
 * Binds the views of the grid_item layout. inflate creates the layout and passes its root to bind,
 * which looks up six child views by id and keeps them in final fields. The lookups run in a fixed
 * order, and the first one that comes back null stops the search and throws with that view's
 * resource name.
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
import com.alpha.common.widget.NestingGridView;
import com.alpha.tg050201.R;

/** View binding for R.layout.grid_item: an item with image, titles, a grid and a thumb. */
public final class GridItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final NestingGridView gridView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView thumbView;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is ever null.
   */
  private GridItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull NestingGridView gridView, @NonNull ConstraintLayout container, @NonNull ImageView thumbView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.gridView = gridView;
    this.container = container;
    this.thumbView = thumbView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params from parent without
    // attaching it. The explicit addView below does the attaching, so the view is added once, and
    // only when asked.
    View root = inflater.inflate(R.layout.grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, and id still holds the id just tried,
    // so the message below names the first missing view. For example, a layout lacking
    // grid_item_title_view ends here with id equal to R.id.grid_item_title_view, and the image
    // view found before it is dropped.
    missingId: {
      id = R.id.grid_item_image_view;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.grid_item_title_view;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.grid_item_subtitle_view;
      TextView subtitleView = rootView.findViewById(id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.grid_item_grid_view;
      NestingGridView gridView = rootView.findViewById(id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.grid_item_container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.grid_item_thumb_view;
      ImageView thumbView = rootView.findViewById(id);
      if (thumbView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new GridItemBinding((LinearLayout) rootView, imageView, titleView, subtitleView, gridView, container, thumbView);
    }
    // getResourceName gives the full package:id/name form, for example a name ending in
    // id/grid_item_thumb_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
