/*
 * Ties the stroke_text layout to a typed object. inflate builds the view tree, bind finds the one
 * required child and wraps it with the root, and getRoot returns the outer LinearLayout for the
 * caller to show.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.alpha.common.widget.StrokeSquareTextView;
import com.alpha.tg050201.R;

/** View binding for R.layout.stroke_text: one square text with a border. */
public final class StrokeTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StrokeSquareTextView strokeText;

  private StrokeTextBinding(@NonNull LinearLayout rootView, @NonNull StrokeSquareTextView strokeText) {
    this.rootView = rootView;
    this.strokeText = strokeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StrokeTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach false and adds the view by hand afterwards, so the parent only supplies
    // layout params; attachToParent true with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.stroke_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StrokeTextBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out to one shared error path, and id still
    // holds the resource that was being looked up.
    missingId: {
      id = R.id.stroke_text_stroke_text;
      StrokeSquareTextView strokeText = rootView.findViewById(id);
      if (strokeText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new StrokeTextBinding((LinearLayout) rootView, strokeText);
    }
    // Turns the numeric id into its resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
