/*
 * Binds the views of the borrow-result layout to typed fields and checks that every expected view
 * id is present. inflate builds the view tree and passes it to bind. bind looks up eleven child
 * views by id in a fixed order, then either builds the binding or throws, naming the first id it
 * could not find. The constructor receives all eleven views but stores only the root and five of
 * them.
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
import androidx.viewbinding.ViewBinding;

import com.alpha.common.widget.BackButton;
import com.alpha.tg050201.R;

public final class BorrowResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackButton backBorrowResult;

  @NonNull
  public final TextView tvBackHome;

  @NonNull
  public final TextView tvBorrowDetails;

  @NonNull
  public final TextView tvBorrowSuccess;

  @NonNull
  public final TextView tvViewDetails;

  private BorrowResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackButton backBorrowResult, @NonNull ImageView ivTransferSuccess,
      @NonNull TextView tvBackHome, @NonNull TextView tvBorrowDetails,
      @NonNull TextView tvBorrowSuccess, @NonNull TextView tvTitle, @NonNull TextView tvViewDetails,
      @NonNull View viewDetailBg, @NonNull View viewLine1, @NonNull View viewLine2,
      @NonNull View viewTitleBg) {
    this.rootView = rootView;
    this.backBorrowResult = backBorrowResult;
    this.tvBackHome = tvBackHome;
    this.tvBorrowDetails = tvBorrowDetails;
    this.tvBorrowSuccess = tvBorrowSuccess;
    this.tvViewDetails = tvViewDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BorrowResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root does not get layout params from a parent, and it is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BorrowResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than the parent, and the root is then added by hand. When attachToParent is true, parent
    // must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_borrow_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BorrowResultBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it still names the view
    // that was missing.
    int id;
    // Any lookup that returns null breaks out of this labelled block, which skips the return and
    // falls through to the exception below. Because the checks run in order, only the first
    // missing view is reported.
    missingId: {
      id = R.id.back_borrow_result;
      BackButton backBorrowResult = rootView.findViewById(id);
      if (backBorrowResult == null) {
        break missingId;
      }

      id = R.id.iv_transfer_success;
      ImageView ivTransferSuccess = rootView.findViewById(id);
      if (ivTransferSuccess == null) {
        break missingId;
      }

      id = R.id.tv_back_home;
      TextView tvBackHome = rootView.findViewById(id);
      if (tvBackHome == null) {
        break missingId;
      }

      id = R.id.tv_borrow_details;
      TextView tvBorrowDetails = rootView.findViewById(id);
      if (tvBorrowDetails == null) {
        break missingId;
      }

      id = R.id.tv_borrow_success;
      TextView tvBorrowSuccess = rootView.findViewById(id);
      if (tvBorrowSuccess == null) {
        break missingId;
      }

      id = io.rong.imkit.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_details;
      TextView tvViewDetails = rootView.findViewById(id);
      if (tvViewDetails == null) {
        break missingId;
      }

      id = R.id.view_detail_bg;
      View viewDetailBg = rootView.findViewById(id);
      if (viewDetailBg == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = rootView.findViewById(id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = rootView.findViewById(id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_title_bg;
      View viewTitleBg = rootView.findViewById(id);
      if (viewTitleBg == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type throws a
      // ClassCastException here.
      return new BorrowResultBinding((ConstraintLayout) rootView, backBorrowResult,
          ivTransferSuccess, tvBackHome, tvBorrowDetails, tvBorrowSuccess, tvTitle, tvViewDetails,
          viewDetailBg, viewLine1, viewLine2, viewTitleBg);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, for
    // example one ending in id/view_line1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
