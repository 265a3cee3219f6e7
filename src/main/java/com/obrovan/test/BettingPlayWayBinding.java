/*
 * Binds the betting play-way activity layout, whose root is a LinearLayout, to typed references
 * for one container and two RecyclerViews. inflate creates the view from its layout resource and
 * delegates to bind. bind resolves the three ids in order and either returns the binding or
 * throws, naming the first missing one.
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

public final class BettingPlayWayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutBettingPlayFirst;

  @NonNull
  public final RecyclerView recyclerBettingPlayFirst;

  @NonNull
  public final RecyclerView recyclerBettingPlaySecond;

  private BettingPlayWayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutBettingPlayFirst,
      @NonNull RecyclerView recyclerBettingPlayFirst,
      @NonNull RecyclerView recyclerBettingPlaySecond) {
    this.rootView = rootView;
    this.layoutBettingPlayFirst = layoutBettingPlayFirst;
    this.recyclerBettingPlayFirst = recyclerBettingPlayFirst;
    this.recyclerBettingPlaySecond = recyclerBettingPlaySecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BettingPlayWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated view as the returned root; parent, when given, is used only
    // for layout parameters until the explicit addView below.
    View root = inflater.inflate(R.layout.activity_betting_play_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BettingPlayWayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before every lookup, so after a break it names the view that was missing; with all
    // three present the block returns and the throw below is never reached.
    missingId: {
      id = R.id.layout_betting_play_first;
      LinearLayout layoutBettingPlayFirst = rootView.findViewById(id);
      if (layoutBettingPlayFirst == null) {
        break missingId;
      }

      id = R.id.recycler_betting_play_first;
      RecyclerView recyclerBettingPlayFirst = rootView.findViewById(id);
      if (recyclerBettingPlayFirst == null) {
        break missingId;
      }

      id = R.id.recycler_betting_play_second;
      RecyclerView recyclerBettingPlaySecond = rootView.findViewById(id);
      if (recyclerBettingPlaySecond == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new BettingPlayWayBinding((LinearLayout) rootView, layoutBettingPlayFirst,
          recyclerBettingPlayFirst, recyclerBettingPlaySecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
