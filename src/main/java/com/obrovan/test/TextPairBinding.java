/*
 * Ties the text_pair layout to a typed object with a title and a detail text. inflate builds the
 * view tree and bind finds both children in order; the first missing one is named in the
 * exception, and otherwise both are wrapped with the root.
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

/** View binding for R.layout.text_pair: a title and a detail text. */
public final class TextPairBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView detailView;

  private TextPairBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView, @NonNull TextView detailView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.detailView = detailView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached and adds the view only on request, so the parent only lends layout
    // params; attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.text_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextPairBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each search, so a break leaves it on the failed view. If only the
    // detail view is absent, id is R.id.text_pair_detail_view at the break.
    missingId: {
      id = R.id.text_pair_title_view;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.text_pair_detail_view;
      TextView detailView = rootView.findViewById(id);
      if (detailView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or ClassCastException is thrown.
      return new TextPairBinding((LinearLayout) rootView, titleView, detailView);
    }
    // Reached only after a break; the resource name tells which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
