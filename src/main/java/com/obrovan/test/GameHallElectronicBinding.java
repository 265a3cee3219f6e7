/*
 * View binding for the electronic game hall layout. inflate creates the ConstraintLayout root, and
 * bind looks up the arrow icon, recycler, divider line, show-more view and view pager by id. If
 * any of these ids is absent from the inflated tree, bind throws a NullPointerException naming
 * that resource, so the layout must contain all five views for binding to succeed.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.alpha.tg050201.R;

public final class GameHallElectronicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final View showMoreView;

  @NonNull
  public final ViewPager viewPager;

  private GameHallElectronicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull RecyclerView recycler, @NonNull View viewDividerLine,
      @NonNull View showMoreView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.recycler = recycler;
    this.showMoreView = showMoreView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameHallElectronicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the addView below is the only attach and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_game_hall_electronic_game_x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameHallElectronicBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before the null check, so a break leaves the id of the first
    // missing view for the error message.
    missingId: {
      id = R.id.iv_arrow;
      ImageView arrowIcon = rootView.findViewById(id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      // The divider view is checked like the others, so its absence also makes bind fail.
      id = R.id.v_divider_line;
      View viewDividerLine = rootView.findViewById(id);
      if (viewDividerLine == null) {
        break missingId;
      }

      id = R.id.v_show_more;
      View showMoreView = rootView.findViewById(id);
      if (showMoreView == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout.
      return new GameHallElectronicBinding((ConstraintLayout) rootView, arrowIcon, recycler,
          viewDividerLine, showMoreView, viewPager);
    }
    // getResourceName gives the id in package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
