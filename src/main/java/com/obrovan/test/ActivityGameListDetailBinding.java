/*
 * Binds activity_game_list_detail to a status-bar view, a back ImageView, a title TextView and a
 * more ImageView under a LinearLayout root. inflate builds the tree with no parent and passes it
 * to bind. bind resolves the four views in that order and throws on the first one not found. Only
 * the single-argument inflate and bind are offered, so attaching the root is always the caller's
 * job.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

/**
 * View binding for activity_game_list_detail: a status-bar spacer, a back button, a title and a
 * more button.
 */
public final class ActivityGameListDetailBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so the layout may use any view class for status_bar.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final ImageView backGameDetail;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ImageView imageMore;

  private ActivityGameListDetailBinding(@NonNull LinearLayout rootView, @NonNull View statusBar,
      @NonNull ImageView backGameDetail, @NonNull TextView textTitle, @NonNull ImageView imageMore) {
    this.rootView = rootView;
    this.statusBar = statusBar;
    this.backGameDetail = backGameDetail;
    this.textTitle = textTitle;
    this.imageMore = imageMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameListDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null root, LayoutInflater does not create layout params from the root's layout
    // attributes. They apply only once the caller adds getRoot() to a parent.
    return bind(inflater.inflate(R.layout.activity_game_list_detail, null, false));
  }

  @NonNull
  public static ActivityGameListDetailBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id of the view currently being looked up, so a break leaves the name of the
    // missing one available to the code after the block.
    missingId: {
      id = R.id.status_bar;
      View statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.back_game_detail;
      ImageView backGameDetail = rootView.findViewById(id);
      if (backGameDetail == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.image_more;
      ImageView imageMore = rootView.findViewById(id);
      if (imageMore == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four views are found. Another root type
      // throws ClassCastException here.
      return new ActivityGameListDetailBinding((LinearLayout) rootView, statusBar, backGameDetail, textTitle, imageMore);
    }
    // For example, a layout without image_more produces a message ending in "id/image_more".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
