/*
 * Binds the layout_common_recycler_list layout, a LinearLayout root around one RecyclerView. Both
 * inflate overloads end in bind. bind looks up recycler_common and either builds the binding or
 * throws with that id's resource name.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.alpha.tg050201.R;

/**
 * Binding for layout_common_recycler_list.
 */
public final class LayoutCommonRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerCommon;

  private LayoutCommonRecyclerBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerCommon) {
    this.rootView = rootView;
    this.recyclerCommon = recyclerCommon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_width and layout_height are not turned into layout params
    // at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the list's root. Attaching, if wanted, is the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_common_recycler_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonRecyclerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_common;
      RecyclerView recyclerCommon = rootView.findViewById(id);
      if (recyclerCommon == null) {
        break missingId;
      }

      // The cast fails unless the inflated root is a LinearLayout.
      return new LayoutCommonRecyclerBinding((LinearLayout) rootView, recyclerCommon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
