/*
 * Wraps the views of the activity_game_more_detail layout so callers reach them through typed
 * final fields instead of repeated lookups. inflate builds the view tree without a parent and
 * hands it to bind. bind finds each required view by id and stops at the first one that is absent;
 * otherwise it passes them all to the private constructor. getRoot returns the top
 * ConstraintLayout for use as the activity content.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.alpha.tg050201.R;

/**
 * View binding for activity_game_more_detail: the title bar (back, title, credit conversion), the game-type tab grid, its expand toggle and the type pages.
 */
public final class ActivityGameMoreDetailBinding implements ViewBinding {

  /**
   * Top of the inflated tree; kept private and reached through getRoot, so callers get the same
   * instance that bind cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View layoutTitle;

  @NonNull
  public final ImageView backGameMoreX;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView tvCreditConversion;

  @NonNull
  public final RecyclerView recyclerTypes;

  @NonNull
  public final View vShowMore;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private ActivityGameMoreDetailBinding(@NonNull ConstraintLayout rootView, @NonNull View layoutTitle, @NonNull ImageView backGameMoreX, @NonNull TextView textTitle, @NonNull TextView tvCreditConversion, @NonNull RecyclerView recyclerTypes, @NonNull View vShowMore, @NonNull ImageView imageArrow, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.backGameMoreX = backGameMoreX;
    this.textTitle = textTitle;
    this.tvCreditConversion = tvCreditConversion;
    this.recyclerTypes = recyclerTypes;
    this.vShowMore = vShowMore;
    this.imageArrow = imageArrow;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given and nothing is attached, so the caller must place getRoot itself, for
   * example through setContentView.
   */
  @NonNull
  public static ActivityGameMoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_game_more_detail, null, false));
  }

  @NonNull
  public static ActivityGameMoreDetailBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: any break skips the return and falls through to the throw below, with id
    // still holding the resource that was not found.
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

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tv_credit_conversion;
      TextView tvCreditConversion = rootView.findViewById(id);
      if (tvCreditConversion == null) {
        break missingId;
      }

      id = R.id.recycler_types;
      RecyclerView recyclerTypes = rootView.findViewById(id);
      if (recyclerTypes == null) {
        break missingId;
      }

      id = R.id.v_show_more;
      View vShowMore = rootView.findViewById(id);
      if (vShowMore == null) {
        break missingId;
      }

      id = R.id.image_arrow;
      ImageView imageArrow = rootView.findViewById(id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // fails here with a ClassCastException.
      return new ActivityGameMoreDetailBinding((ConstraintLayout) rootView, layoutTitle, backGameMoreX, textTitle, tvCreditConversion, recyclerTypes, vShowMore, imageArrow, viewPager);
    }
    // getResourceName turns the numeric id into its full "package:type/entry" name, so the message
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
