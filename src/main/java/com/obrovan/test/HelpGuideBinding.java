/*
 * Binds the fragment_help_guide layout to typed views and exposes only the guide recycler. inflate
 * creates the tree, and bind checks the required children by id, throwing with the missing id's
 * resource name. The root is cast to LinearLayout.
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

import com.alpha.common.widget.NestingLineMarginRecyclerView;
import com.alpha.tg050201.R;

public final class HelpGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestingLineMarginRecyclerView guideRecycler;

  private HelpGuideBinding(@NonNull LinearLayout rootView,
      @NonNull NestingLineMarginRecyclerView guideRecycler, @NonNull ImageView guideDivider) {
    this.rootView = rootView;
    this.guideRecycler = guideRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because the view is inflated detached
    // and then added by hand.
    View root = inflater.inflate(R.layout.fragment_help_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpGuideBinding bind(@NonNull View rootView) {
    int id;
    // Both the recycler and the divider image must be present for bind to succeed. id holds the
    // lookup in progress, so the break reports the first one missing, checking the recycler first.
    missingId: {
      id = R.id.grid_help_guide;
      NestingLineMarginRecyclerView guideRecycler = rootView.findViewById(id);
      if (guideRecycler == null) {
        break missingId;
      }

      id = R.id.image_help_guide_divider;
      ImageView guideDivider = rootView.findViewById(id);
      if (guideDivider == null) {
        break missingId;
      }

      return new HelpGuideBinding((LinearLayout) rootView, guideRecycler, guideDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
