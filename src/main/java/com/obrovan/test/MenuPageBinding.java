/*
 * Connects the menu_page layout to its single RecyclerView: inflate builds it unattached and adds
 * it to the parent when asked, and bind checks that the list exists. The root must be a
 * FrameLayout, since bind casts it.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.alpha.tg050201.R;

/**
 * Binding for menu_page.
 */
public final class MenuPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private MenuPageBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the page's own root, which bind needs even when the page is
    // then added to a parent.
    View root = inflater.inflate(R.layout.menu_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuPageBinding bind(@NonNull View rootView) {
    int id = R.id.recycler_view;
    RecyclerView recyclerView = rootView.findViewById(id);
    // Without recycler_view the binding cannot be built, so bind throws a NullPointerException
    // whose message carries that id's full resource name.
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new MenuPageBinding((FrameLayout) rootView, recyclerView);
  }
}
