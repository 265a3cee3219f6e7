/*
 * Inflates or wraps the row layout and resolves container, title and divider by id in that order.
 * If one is absent, it throws with that view's resource name, which the shared id variable carries
 * out of the labelled block. inflate attaches to the parent only when asked, then binds.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.alpha.tg050201.R;

/** View binding for R.layout.row: a row with title and divider. */
public final class RowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView title;

  @NonNull
  public final View divider;

  private RowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull TextView title, @NonNull View divider) {
    this.rootView = rootView;
    // container comes from the row_container lookup, not from the root argument.
    this.container = container;
    this.title = title;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only lends layout params; attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.row_container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.row_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.row_divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails here with
      // ClassCastException.
      return new RowBinding((LinearLayout) rootView, container, title, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
