/*
 * Binds the grid item layout, whose root view is itself a TextView, and exposes that view both as
 * the root and as label. inflate always inflates the view unattached and then adds it to the
 * parent itself when asked.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

public final class BettingPlayGridItemBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView label;

  private BettingPlayGridItemBinding(@NonNull TextView rootView, @NonNull TextView label) {
    this.root = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static BettingPlayGridItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and label are the same view; a root that is not a TextView fails with
    // ClassCastException.
    TextView label = (TextView) rootView;

    return new BettingPlayGridItemBinding((TextView) rootView, label);
  }

  @NonNull
  public static BettingPlayGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_betting_play_grid_item, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
