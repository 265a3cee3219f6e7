/*
 * Inflates item_line, or wraps a given view, and finds an icon, a name text, a best label, a
 * LatencyBarView and a ProgressBar under a LinearLayout root. bind checks them in that order and
 * throws a NullPointerException naming the first absent ID, so a returned binding always holds all
 * five.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

/** Binding for item_line: one row of the line list. */
public final class ItemLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView bestLabel;

  /**
   * Declared with the LatencyBarView type, so the element at line_latency must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final LatencyBarView latencyView;

  @NonNull
  public final ProgressBar loadingView;

  private ItemLineBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView name, @NonNull TextView bestLabel, @NonNull LatencyBarView latencyView,
      @NonNull ProgressBar loadingView) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
    this.bestLabel = bestLabel;
    this.latencyView = latencyView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root for bind, while parent still supplies
    // layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLineBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when line_best is missing the break carries that ID to the
    // message and line_latency and line_loading are never searched.
    missingId: {
      id = R.id.line_icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.line_name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.line_best;
      TextView bestLabel = rootView.findViewById(id);
      if (bestLabel == null) {
        break missingId;
      }

      id = R.id.line_latency;
      LatencyBarView latencyView = rootView.findViewById(id);
      if (latencyView == null) {
        break missingId;
      }

      id = R.id.line_loading;
      ProgressBar loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      return new ItemLineBinding((LinearLayout) rootView, icon, name, bestLabel, latencyView,
          loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
