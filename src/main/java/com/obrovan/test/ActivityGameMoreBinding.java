/*
 * Binds activity_game_more to a title view, a back ImageView and a RecyclerView under a
 * ConstraintLayout root. inflate inflates the layout without a parent and passes the tree to bind.
 * bind looks the three views up in order and throws a NullPointerException naming the first
 * missing id. getRoot returns the root as a ConstraintLayout.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

/**
 * View binding for activity_game_more: the title bar with its back button and the platform grid.
 */
public final class ActivityGameMoreBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view class may carry the layout_title id.
   */
  @NonNull
  public final View layoutTitle;

  @NonNull
  public final ImageView backGameMoreX;

  @NonNull
  public final RecyclerView recyclerGames;

  private ActivityGameMoreBinding(@NonNull ConstraintLayout rootView, @NonNull View layoutTitle, @NonNull ImageView backGameMoreX, @NonNull RecyclerView recyclerGames) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.backGameMoreX = backGameMoreX;
    this.recyclerGames = recyclerGames;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent leaves the root's layout attributes unapplied until the caller
    // adds getRoot() to a container.
    return bind(inflater.inflate(R.layout.activity_game_more, null, false));
  }

  @NonNull
  public static ActivityGameMoreBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so on break id names the absent view. For example, a
    // missing recycler_games leaves id at R.id.recycler_games.
    missingId: {
      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.back_game_more_x;
      ImageView backGameMoreX = rootView.findViewById(id);
      if (backGameMoreX == null) {
        break missingId;
      }

      id = R.id.recycler_games;
      RecyclerView recyclerGames = rootView.findViewById(id);
      if (recyclerGames == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The cast runs only after all three lookups have
      // succeeded.
      return new ActivityGameMoreBinding((ConstraintLayout) rootView, layoutTitle, backGameMoreX, recyclerGames);
    }
    // getResourceName converts the failed id to "package:type/entry" text for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
