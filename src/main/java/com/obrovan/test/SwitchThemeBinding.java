/*
 * Binds the theme switch activity layout to typed references for its back text, list and two
 * header views. Both inflate variants end in bind, which resolves five ids in order. If one is not
 * found, bind throws with that id's name; otherwise it builds the binding from the cast root.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

public final class SwitchThemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final View viewStatusBar;

  @NonNull
  public final View viewTitleBg;

  private SwitchThemeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvBack,
      @NonNull RecyclerView recycler, @NonNull TextView tvName, @NonNull View viewStatusBar,
      @NonNull View viewTitleBg) {
    this.rootView = rootView;
    this.tvBack = tvBack;
    this.recycler = recycler;
    this.viewStatusBar = viewStatusBar;
    this.viewTitleBg = viewTitleBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, producing a standalone view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a supplied parent contributes only layout parameters until
    // addView below.
    View root = inflater.inflate(R.layout.activity_switch_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchThemeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before each lookup, so a break leaves it naming the missing view.
    missingId: {
      id = R.id.iv_back;
      // The view under iv_back is assigned to a TextView variable, so the layout element with that
      // id must be a TextView or this assignment throws ClassCastException.
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_switch_theme_status_bar;
      View viewStatusBar = rootView.findViewById(id);
      if (viewStatusBar == null) {
        break missingId;
      }

      id = R.id.view_title_bg;
      View viewTitleBg = rootView.findViewById(id);
      if (viewTitleBg == null) {
        break missingId;
      }

      return new SwitchThemeBinding((ConstraintLayout) rootView, tvBack, recycler, tvName,
          viewStatusBar, viewTitleBg);
    }
    // Resolves the id to its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
