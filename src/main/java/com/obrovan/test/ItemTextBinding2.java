/*
 * Follows the same inflate-then-bind flow for the item_text2 layout, whose single child is an
 * AlphaTextView. bind throws a NullPointerException carrying the resource name when that child is
 * absent. It also requires the root to be a LinearLayout.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.alpha.common.widget.AlphaTextView;
import com.alpha.tg050201.R;

/** View binding for R.layout.item_text2: one text whose alpha can be set. */
public final class ItemTextBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlphaTextView textView;

  private ItemTextBinding2(@NonNull LinearLayout rootView, @NonNull AlphaTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the item's root for bind; parent, when given, only supplies
    // layout params unless addView runs.
    View root = inflater.inflate(R.layout.item_text2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_text2_text_view;
      // findViewById is generic, so the result is cast to AlphaTextView at this assignment. A view
      // of another type under this id would throw ClassCastException.
      AlphaTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new ItemTextBinding2((LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
