/*
 * Binds the fragment_lottery_category_x layout to its one required child, the LinearLayout under
 * layout_buy_lot_category_container. The layout's root is cast to RecyclerScrollView. inflate
 * builds the tree unattached and hands it to bind, which throws when that child is absent.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alpha.common.widget.RecyclerScrollView;
import com.alpha.tg050201.R;

/**
 * Provide view bindings for the {@code fragment_lottery_category_x} layout.
 */
public final class FragmentLotteryCategoryXBinding implements ViewBinding {
  @NonNull
  private final RecyclerScrollView rootView;

  @NonNull
  public final LinearLayout categoryContainer;

  private FragmentLotteryCategoryXBinding(@NonNull RecyclerScrollView rootView,
      @NonNull LinearLayout categoryContainer) {
    this.rootView = rootView;
    this.categoryContainer = categoryContainer;
  }

  @Override
  @NonNull
  public RecyclerScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLotteryCategoryXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_lottery_category_x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  
  public static FragmentLotteryCategoryXBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup; id is kept for the error message if it fails.
      id = R.id.layout_buy_lot_category_container;
      LinearLayout categoryContainer = rootView.findViewById(id);
      if (categoryContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RecyclerScrollView.
      return new FragmentLotteryCategoryXBinding((RecyclerScrollView) rootView, categoryContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
