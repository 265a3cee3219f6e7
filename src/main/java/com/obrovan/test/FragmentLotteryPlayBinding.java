/*
 * Binds the lottery play layout: a LinearLayout root, a LinearLayout holding the tabs, a
 * RecyclerView of tabs and a RecyclerView of plays. inflate inflates unattached, attaches to
 * parent only on request (a non-null parent is then required) and calls bind. bind looks the three
 * children up by id and returns the binding or throws a NullPointerException naming the first
 * absent one.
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
 * The room bet sheet's play picker (LotteryPlayFragment): the group tabs above the list of plays.
 */
public final class FragmentLotteryPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutTabs;

  @NonNull
  public final RecyclerView recyclerTabs;

  @NonNull
  public final RecyclerView recyclerPlays;

  private FragmentLotteryPlayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutTabs, @NonNull RecyclerView recyclerTabs, @NonNull RecyclerView recyclerPlays) {
    this.rootView = rootView;
    this.layoutTabs = layoutTabs;
    this.recyclerTabs = recyclerTabs;
    this.recyclerPlays = recyclerPlays;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLotteryPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lottery_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLotteryPlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of lookups decides which id the error names: layout_tabs first, then
      // recycler_tabs, then recycler_plays, and only the first one not found is reported.
      id = R.id.layout_tabs;
      LinearLayout layoutTabs = rootView.findViewById(id);
      if (layoutTabs == null) {
        break missingId;
      }

      id = R.id.recycler_tabs;
      RecyclerView recyclerTabs = rootView.findViewById(id);
      if (recyclerTabs == null) {
        break missingId;
      }

      id = R.id.recycler_plays;
      RecyclerView recyclerPlays = rootView.findViewById(id);
      if (recyclerPlays == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means the layout's top element must be one, or a
      // ClassCastException is thrown.
      return new FragmentLotteryPlayBinding((LinearLayout) rootView, layoutTabs, recyclerTabs, recyclerPlays);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
