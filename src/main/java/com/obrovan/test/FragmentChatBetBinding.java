/*
 * Holds the views of the chat room bet options layout: a LinearLayout root with the position bar,
 * the position grid and two RecyclerViews, one for bet amounts and one for the betting rows.
 * inflate always inflates without attaching, adds the root to parent only when asked, and hands it
 * to bind. bind looks each required view up by id and either returns the filled binding or throws
 * a NullPointerException naming the first id it could not find.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

/**
 * The room bet sheet's betting panel (BetOptionsFragment): the position bar, the bet-unit chips and the ball rows.
 */
public final class FragmentChatBetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bettingPositionBar;

  @NonNull
  public final GridView bettingPositionGrid;

  @NonNull
  public final RecyclerView betMoneyRecycler;

  @NonNull
  public final RecyclerView bettingRecycler;

  private FragmentChatBetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bettingPositionBar, @NonNull GridView bettingPositionGrid, @NonNull RecyclerView betMoneyRecycler, @NonNull RecyclerView bettingRecycler) {
    this.rootView = rootView;
    this.bettingPositionBar = bettingPositionBar;
    this.bettingPositionGrid = bettingPositionGrid;
    this.betMoneyRecycler = betMoneyRecycler;
    this.bettingRecycler = bettingRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater is told not to attach and the view is added by hand, attachToParent
    // true needs a non-null parent; either way bind runs on the inflated root.
    View root = inflater.inflate(R.layout.fragment_chat_bet_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is set before each one, so a break leaves id holding the
    // missing view's id; if betting_position_grid is absent, the message names it and the later
    // ids are never tried.
    missingId: {
      id = R.id.betting_position_bar;
      LinearLayout bettingPositionBar = rootView.findViewById(id);
      if (bettingPositionBar == null) {
        break missingId;
      }

      id = R.id.betting_position_grid;
      GridView bettingPositionGrid = rootView.findViewById(id);
      if (bettingPositionGrid == null) {
        break missingId;
      }

      id = R.id.bet_money_recycler;
      RecyclerView betMoneyRecycler = rootView.findViewById(id);
      if (betMoneyRecycler == null) {
        break missingId;
      }

      id = R.id.betting_recycler;
      RecyclerView bettingRecycler = rootView.findViewById(id);
      if (bettingRecycler == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails here with a
      // ClassCastException rather than the missing-view error.
      return new FragmentChatBetBinding((LinearLayout) rootView, bettingPositionBar, bettingPositionGrid, betMoneyRecycler, bettingRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
