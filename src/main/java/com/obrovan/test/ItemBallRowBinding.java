/*
 * Inflates item_ball_row, or wraps a given view, and collects its title container, title, subtitle
 * and two NestingGridView instances under a LinearLayout root. bind looks them up in field order
 * and stops at the first missing one, throwing a NullPointerException that carries that view's
 * resource name.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.alpha.common.widget.NestingGridView;
import com.alpha.tg050201.R;

/**
 * Binding for item_ball_row: one ball row of a play (its title and subtitle, the ball grid and the quick-pick button bar).
 */
public final class ItemBallRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout titleBox;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * grid and buttons share the NestingGridView type, so only their IDs, ball_row_grid and
   * ball_row_buttons, tell them apart.
   */
  @NonNull
  public final NestingGridView grid;

  @NonNull
  public final NestingGridView buttons;

  private ItemBallRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout titleBox, @NonNull TextView title, @NonNull TextView subtitle, @NonNull NestingGridView grid, @NonNull NestingGridView buttons) {
    this.rootView = rootView;
    this.titleBox = titleBox;
    this.title = title;
    this.subtitle = subtitle;
    this.grid = grid;
    this.buttons = buttons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBallRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the explicit addView, so
    // inflate returns the inflated root that bind needs.
    View root = inflater.inflate(R.layout.item_ball_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBallRowBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID to id before checking it; if ball_row_subtitle were missing, the
    // break would leave id at that value and the message would name it, while later IDs are never
    // queried.
    missingId: {
      id = R.id.ball_row_title_box;
      LinearLayout titleBox = rootView.findViewById(id);
      if (titleBox == null) {
        break missingId;
      }

      id = R.id.ball_row_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.ball_row_subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.ball_row_grid;
      NestingGridView grid = rootView.findViewById(id);
      if (grid == null) {
        break missingId;
      }

      id = R.id.ball_row_buttons;
      NestingGridView buttons = rootView.findViewById(id);
      if (buttons == null) {
        break missingId;
      }

      // The cast demands a LinearLayout root; any other root type raises a ClassCastException
      // instead of the missing-view error.
      return new ItemBallRowBinding((LinearLayout) rootView, titleBox, title, subtitle, grid, buttons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
