/*
 * Inflates or wraps square_text and finds its one SqureTextView, throwing with that view's
 * resource name if it is absent. inflate attaches to the parent only when asked, then binds.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.alpha.common.widget.SqureTextView;
import com.alpha.tg050201.R;

/** View binding for R.layout.square_text: one square text. */
public final class SquareTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SqureTextView squareText;

  private SquareTextBinding(@NonNull LinearLayout rootView, @NonNull SqureTextView squareText) {
    this.rootView = rootView;
    this.squareText = squareText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SquareTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only lends layout params here; attachToParent true with a null parent throws on
    // addView.
    View root = inflater.inflate(R.layout.square_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquareTextBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets an absent view skip the return and fall through to the throw below,
    // with id still set.
    missingId: {
      id = R.id.square_text_square_text;
      SqureTextView squareText = rootView.findViewById(id);
      if (squareText == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the layout's root is a LinearLayout.
      return new SquareTextBinding((LinearLayout) rootView, squareText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
