/*
 * Binds the winning-list layout. bind looks up the header ImageView and an
 * AutoPollRecyclerViewCanScorll and returns them with the LinearLayout root. If either is missing,
 * it throws NullPointerException naming the first id it could not find.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alpha.book.widget.AutoPollRecyclerViewCanScorll;
import com.alpha.tg050201.R;

/**
 * Binding for fragment_reward_list.
 */
public final class RewardListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWinningList;

  @NonNull
  public final AutoPollRecyclerViewCanScorll recyclerView;

  private RewardListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivWinningList,
      @NonNull AutoPollRecyclerViewCanScorll recyclerView) {
    this.rootView = rootView;
    this.ivWinningList = ivWinningList;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned root is the layout itself. attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_reward_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block routes either failed lookup to the one throw below. id keeps the last id
    // tried, so the message names the missing view.
    missingId: {
      id = R.id.iv_winning_list;
      ImageView ivWinningList = rootView.findViewById(id);
      if (ivWinningList == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The assignment casts the result to AutoPollRecyclerViewCanScorll, so a view of another
      // class under recycler_view throws ClassCastException here.
      AutoPollRecyclerViewCanScorll recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new RewardListBinding((LinearLayout) rootView, ivWinningList, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
