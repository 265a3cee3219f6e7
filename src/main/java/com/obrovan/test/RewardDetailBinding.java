/*
 * Binds the reward-detail screen layout, whose only required child is the back view. bind returns
 * a binding holding the LinearLayout root and that view, or throws NullPointerException with the
 * missing id's resource name.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

public final class RewardDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View backView;

  private RewardDetailBinding(@NonNull LinearLayout rootView, @NonNull View backView) {
    this.rootView = rootView;
    this.backView = backView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation and adds the view by hand when asked. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_reward_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardDetailBinding bind(@NonNull View rootView) {
    int id = R.id.back_reward_detail;
    View backView = rootView.findViewById(id);
    if (backView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new RewardDetailBinding((LinearLayout) rootView, backView);
  }
}
