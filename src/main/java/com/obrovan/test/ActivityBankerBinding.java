/*
 * Connects the views of the activity_banker layout to typed fields. Both inflate overloads end in
 * bind, which looks up nine child views by id in a fixed order. The first view not found makes
 * bind leave the labeled block and throw, so a binding is only built when every view exists. The
 * binding keeps the root plus four of those views as fields.
 */
package com.obrovan.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alpha.tg050201.R;

public final class ActivityBankerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvOpenTime;

  @NonNull
  public final View titleBgView;

  private ActivityBankerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imText,
      @NonNull ImageView imTop, @NonNull ImageView ivBack, @NonNull ImageView ivOpenTime,
      @NonNull RecyclerView recycler, @NonNull TextView textOpenTimeLabel,
      @NonNull TextView tvOpenTime, @NonNull View vBlank, @NonNull View titleBgView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.recycler = recycler;
    this.tvOpenTime = tvOpenTime;
    this.titleBgView = titleBgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBankerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's own layout_ attributes are not turned into layout params,
    // so a caller that adds the root to a container later must supply its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView is needed because inflate returns the
    // parent when it attaches, and bind must receive the layout root. When attachToParent is true,
    // parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_banker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBankerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id,
    // which the throw below reports.
    missingId: {
      id = R.id.im_text;
      ImageView imText = rootView.findViewById(id);
      if (imText == null) {
        break missingId;
      }

      id = R.id.im_top;
      ImageView imTop = rootView.findViewById(id);
      if (imTop == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_open_time;
      ImageView ivOpenTime = rootView.findViewById(id);
      if (ivOpenTime == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.text_open_time_label;
      TextView textOpenTimeLabel = rootView.findViewById(id);
      if (textOpenTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_open_time;
      TextView tvOpenTime = rootView.findViewById(id);
      if (tvOpenTime == null) {
        break missingId;
      }

      id = R.id.v_blank;
      View vBlank = rootView.findViewById(id);
      if (vBlank == null) {
        break missingId;
      }

      id = R.id.view_title_bg;
      View viewTitleBg = rootView.findViewById(id);
      if (viewTitleBg == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of any other type throws a
      // ClassCastException here.
      return new ActivityBankerBinding((ConstraintLayout) rootView, imText, imTop, ivBack,
          ivOpenTime, recycler, textOpenTimeLabel, tvOpenTime, vBlank, viewTitleBg);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
