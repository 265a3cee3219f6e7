/*
 * Binds the home balance layout, whose root is a LinearLayout holding a close view, a background
 * view and a RecyclerView. inflate creates the layout unattached, adds it to the parent only on
 * request and delegates to bind. bind casts the root first and then resolves the three children by
 * id one after another, throwing a NullPointerException naming the first id it cannot find.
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

public final class FragmentHomeBalanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View closeView;

  @NonNull
  public final View viewBg;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentHomeBalanceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerView, @NonNull View closeView, @NonNull View viewBg,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.viewBg = viewBg;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the layout root as the returned view; with attachToParent true a
    // null parent would fail at addView.
    View root = inflater.inflate(R.layout.fragment_home_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBalanceBinding bind(@NonNull View rootView) {
    // The cast happens before any id lookup, so a root of another type fails with
    // ClassCastException rather than a missing-view error.
    LinearLayout containerView = (LinearLayout) rootView;

    int id;
    // The id of each lookup is stored before searching, so after a break it still names the view
    // that was not found.
    missingId: {
      id = R.id.mCloseView;
      View closeView = rootView.findViewById(id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.mViewBg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentHomeBalanceBinding((LinearLayout) rootView, containerView, closeView,
          viewBg, recyclerView);
    }
    // The missing id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
