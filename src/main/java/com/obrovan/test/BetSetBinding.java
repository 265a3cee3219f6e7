/*
 * Binds the fragment_bet_set layout to a typed holder. inflate builds the view tree and hands it
 * to bind, which looks up the one RecyclerView by id. Only when that lookup succeeds does the
 * private constructor store it with the root, so a missing view makes bind throw rather than
 * return a partly filled holder.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

public final class BetSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerSetting;

  private BetSetBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerSetting) {
    this.rootView = rootView;
    this.recyclerSetting = recyclerSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BetSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so the layout root itself, not the parent, is returned. When attaching
    // is asked for, the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bet_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BetSetBinding bind(@NonNull View rootView) {
    // Reports the resource name of the missing view.
    int id;
    missingId: {
      id = R.id.recycler_setting;
      RecyclerView recyclerSetting = rootView.findViewById(id);
      if (recyclerSetting == null) {
        break missingId;
      }

      return new BetSetBinding((LinearLayout) rootView, recyclerSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
